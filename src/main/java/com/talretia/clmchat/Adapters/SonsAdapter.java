/*
 * Shows a picker of notification sounds: the device's default notification sound first, then a
 * fixed set of bundled sounds. Each row can preview its sound with a play/pause button and a seek
 * bar, and tapping a title saves that sound's label in SharedPreferences under the key given as
 * conf. One MediaPlayer is shared by all rows, and currentPlayingPosition and playingHolder tie it
 * to the row that shows it, with -1 meaning nothing is playing. Tapping another row resets the old
 * row, releases the old player, then creates and starts a new one. When a sound ends, the player
 * is released and the row is reset. While a player exists, SeekBarUpdater reposts itself every 100
 * ms to move the playing row's seek bar.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.R;

import app.glide.ItemHolder;

import java.util.ArrayList;

public class SonsAdapter extends RecyclerView.Adapter<SonsAdapter.SongViewHolder> {


    /**
     * Holds one row's views and serves as both the play button's click listener and the seek bar's
     * change listener, so each callback can read this row's adapter position.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

        public ImageView playPauseButton;
        public SeekBar progressBar;
        public TextView titleText;

        public SongViewHolder(View itemView) {
            super(itemView);
            playPauseButton =  itemView.findViewById(R.id.ivPlayPause);
            playPauseButton.setOnClickListener(this);
            progressBar = itemView.findViewById(R.id.sbProgress);
            progressBar.setOnSeekBarChangeListener(this);
            titleText = itemView.findViewById(R.id.txtNome);
        }

        @Override
        public void onClick(View view) {
            // Tapping the row already tied to the player only toggles pause and start; the player
            // is not rebuilt, so playback resumes where it stopped.
            if (getAdapterPosition() == currentPlayingPosition) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
            else {
                // The new position is recorded before the player is built, and the old row is
                // reset and its player released first, so only one sound plays at a time.
                currentPlayingPosition = getAdapterPosition();
                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder);
                    }
                    // The field is not cleared here because startMediaPlayer assigns it right
                    // after, either a new player or null.
                    mediaPlayer.release();
                }
                // From now on, updatePlayingView and SeekBarUpdater draw on this row.
                playingHolder = this;

                // position 0 is the system default notification sound
                if (currentPlayingPosition == 0)
                    startMediaPlayer();
                else
                    startMediaPlayer(audioItems.get(currentPlayingPosition).index);
            }

            // Runs after the player is created so the seek bar max uses the new sound's duration.
            // A sound that could not be prepared leaves no player, and nothing is playing.
            if (mediaPlayer != null) updatePlayingView();
            else currentPlayingPosition = -1;
        }


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls from SeekBarUpdater also reach this callback with fromUser false;
            // seeking only on user drags keeps the player from being sent back to the position it
            // just reported.
            if (fromUser){
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    /**
     * Copies the player's current position in milliseconds to the playing row's seek bar and
     * reposts itself after 100 ms. The chain ends once either the holder or the player is null, or
     * when updateNonPlayingView or updatePlayingView removes the pending post.
     */
    public class SeekBarUpdater implements Runnable {
        @Override
        public void run() {
            if (playingHolder != null) {
                if (mediaPlayer != null) {
                    playingHolder.progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    playingHolder.progressBar.postDelayed(this, 100);
                }
            }
        }
    }

    /**
     * Row order is fixed by the constructor: position 0 is the default notification sound and
     * every later entry holds a raw resource id in index.
     */
    public ArrayList<ItemHolder> audioItems;
    public MediaPlayer mediaPlayer;
    public Context context;
    public LayoutInflater inflater;

    public SongViewHolder playingHolder;
    /**
     * Adapter position of the row that owns the player, or -1 when none does.
     */
    public int currentPlayingPosition;
    public SeekBarUpdater seekBarUpdater;

    public SharedPreferences sharedPreferences;
    /**
     * conf is the preference key the chosen label is written under; songSelected is the chosen
     * label, matched against row labels ignoring case.
     */
    public String conf, songSelected;



    public SonsAdapter(Context context, String songSelected, String conf) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        audioItems = new ArrayList<ItemHolder>();
        ItemHolder holder = new ItemHolder();
        // The first entry is the device's default notification sound, labelled with its ringtone
        // title.
        // getRingtone gives null when the device has no default notification sound.
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        holder.label = ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.som_padrao);
        // The -1 is never played as a resource, because onClick sends position 0 to the
        // no-argument startMediaPlayer.
        holder.index = -1;
        audioItems.add(holder);


        // Each remaining entry pairs a display label with a raw sound resource id.
        holder = new ItemHolder();
        holder.label = "Alien";
        holder.index = R.raw.alien;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Band intro";
        holder.index = R.raw.band_intro;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Cafe in Paris";
        holder.index = R.raw.cafe_in_paris;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Contact online";
        holder.index = R.raw.contact_online;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Driving bass";
        holder.index = R.raw.driving_bass;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Electric guitar";
        holder.index = R.raw.electric_guitar;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Gong";
        holder.index = R.raw.gong;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Incoming call";
        holder.index = R.raw.incoming_call;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Kiss";
        holder.index = R.raw.kiss;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Life in redmond";
        holder.index = R.raw.life_in_redmond;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "New alert";
        holder.index = R.raw.new_alert;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "New email";
        holder.index = R.raw.new_email;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Nudge";
        holder.index = R.raw.nudge;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Online";
        holder.index = R.raw.online;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Outgoing";
        holder.index = R.raw.outgoing;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Outgoing call";
        holder.index = R.raw.outgoing_call;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Phone";
        holder.index = R.raw.phone;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Piano";
        holder.index = R.raw.piano;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Smooth sax";
        holder.index = R.raw.smooth_sax;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Type";
        holder.index = R.raw.type;
        audioItems.add(holder);

        holder = new ItemHolder();
        holder.label = "Vimdone";
        holder.index = R.raw.vimdone;
        audioItems.add(holder);

        this.songSelected = songSelected;
        // The selection is stored in the private preferences file "SONSCONFIG".
        this.sharedPreferences = context.getSharedPreferences("SONSCONFIG", Context.MODE_PRIVATE);
        // Nothing plays until a row is tapped.
        currentPlayingPosition = -1;

        this.conf = conf;
        seekBarUpdater = new SeekBarUpdater();
    }



    /**
     * Cancels any pending seek bar update, then disables and zeroes the bar and shows the play
     * icon. It is used on the row losing the player and on rows bound away from the playing
     * position.
     */
    private void updateNonPlayingView(SongViewHolder holder) {
        if (holder != null) {
            if (holder.progressBar != null) {
                holder.progressBar.removeCallbacks(seekBarUpdater);
                holder.progressBar.setEnabled(false);
                holder.progressBar.setProgress(0);
                holder.playPauseButton.setImageResource(R.drawable.ic_play_circle);
            }
        }
    }

    /**
     * Needs both playingHolder and mediaPlayer to be non-null. The bar's max is the duration in
     * ms, so progress is in ms too; for a 3000 ms sound at 1500 ms the bar shows half. The updater
     * is posted only while the sound plays, and is removed when paused.
     */
    private void updatePlayingView() {
        playingHolder.progressBar.setMax(mediaPlayer.getDuration());
        playingHolder.progressBar.setProgress(mediaPlayer.getCurrentPosition());
        playingHolder.progressBar.setEnabled(true);

        if (mediaPlayer.isPlaying()) {
            playingHolder.progressBar.postDelayed(seekBarUpdater, 100);
            playingHolder.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }
        else {
            playingHolder.progressBar.removeCallbacks(seekBarUpdater);
            playingHolder.playPauseButton.setImageResource(R.drawable.ic_play_circle);
        }
    }

    /**
     * MediaPlayer.create returns null if the sound cannot be prepared, which leaves mediaPlayer
     * null; onClick checks for that after this call.
     */
    private void startMediaPlayer() {
        mediaPlayer = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (mediaPlayer != null) {
            // On completion the player is released and the row reset, so a finished sound leaves
            // the same state as a stop.
            mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
            mediaPlayer.start();
        }
    }

    private void startMediaPlayer(int soundResId) {
        mediaPlayer = MediaPlayer.create(context, soundResId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());
            mediaPlayer.start();
        }
    }

    /**
     * Requires a non-null mediaPlayer. playingHolder is kept, but the position is cleared, so the
     * next tap on any row builds a new player.
     */
    private void releaseMediaPlayer() {
        if (playingHolder != null) {
            updateNonPlayingView(playingHolder);
        }
        mediaPlayer.release();
        mediaPlayer = null;
        currentPlayingPosition = -1;
    }

    /**
     * Guarded entry point for callers outside the adapter; calling it when nothing plays does
     * nothing.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            releaseMediaPlayer();
        }
    }

    @Override
    public int getItemCount() {
        return audioItems.size();
    }


    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {

        // The listener captures the position at bind time. A tap stores that row's label under
        // conf, makes it the selection, and redraws every row so the previous choice turns grey.
        holder.titleText.setOnClickListener(v -> {
            sharedPreferences.edit().putString(conf, audioItems.get(position).label).apply();
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_dark));
            songSelected = audioItems.get(position).label;
            notifyDataSetChanged();
        });

        // The selected row gets the dark text color; every other row gets grey #808080.
        boolean selected = songSelected.equalsIgnoreCase(audioItems.get(position).label);
        holder.titleText.setTextColor(selected ? context.getResources().getColor(R.color.text_dark) :
                Color.parseColor("#808080"));

        holder.titleText.setText(audioItems.get(position).label);

        // A recycled or rebound view at the playing position takes over as playingHolder, so the
        // seek bar and icon follow the player onto the new view.
        if (position == currentPlayingPosition) {
            playingHolder = holder;
            updatePlayingView();
        }
        else {
            updateNonPlayingView(holder);
        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root layout params of item_sound are not
        // applied.
        View view = inflater.inflate(R.layout.item_sound, null);
        return new SongViewHolder(view);
    }

    @Override
    public void onViewRecycled(final SongViewHolder holder) {
        super.onViewRecycled(holder);
        // When the playing row's view is recycled, it is reset and dropped, so the updater stops
        // drawing on a view that will show another item; playback itself goes on.
        if (currentPlayingPosition == holder.getAdapterPosition()) {
            updateNonPlayingView(playingHolder);
            playingHolder = null;
        }
    }
}
