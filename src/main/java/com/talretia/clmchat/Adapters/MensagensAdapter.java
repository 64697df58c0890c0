/*
 * Binds a friend's chat messages to RecyclerView rows, choosing a row layout and bind helper from
 * each message's type and tinting bubbles with the message colour. New or updated messages enter
 * through add, which updates the list, saves a copy to the local database, marks received messages
 * as viewed in the conversation store and starts a background download for received media. Voice
 * and audio rows share one MediaPlayer: the position, holder and SeekBarUpdater fields track which
 * row is playing, so its controls can be restored after scrolling and reset when playback ends.
 * Callers should invoke stopPlayer when the screen goes away so the player and audio focus are
 * released.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import com.talretia.clmchat.Utils.AppUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.AudioMessage;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.VideoMessage;
import com.talretia.clmchat.Entidades.VoiceMessage;
import com.talretia.clmchat.Entidades.YoutubeContent;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Servicos.BaixarFiles;
import com.talretia.clmchat.ViewHolders.ImagensViewHolder;

import es.dmoral.toasty.Toasty;

import app.chat.profile.ChatView;
import chat.holder.InfoViewHolder;
import chat.holder.MessageViewHolder;
import app.chat.model.DocumentMessage;
import app.chat.model.WinkItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter over the caller's message list; all edits and notifications happen on this same list
 * instance.
 */
public class MensagensAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Single player shared by every voice or audio row; null when nothing is loaded.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holder that currently shows the playing message's controls; the seek bar updater writes to
     * it.
     */
    public VoiceViewHolder playingHolder;
    public Friends friend;
    public List<Mensagens> list;
    /**
     * Formats millisecond durations as minutes and seconds, for example 75000 becomes "01:15".
     */
    public SimpleDateFormat sdf;
    public ChatView chatActivityView;
    /**
     * Scratch calendar that onBindViewHolder sets to each message's time before the row helpers
     * read it.
     */
    public GregorianCalendar calendar;
    /**
     * Adapter position of the message loaded in mediaPlayer, or -1 when none is.
     */
    public int currentPlayingPosition;
    public SeekBarUpdater seekBarUpdater;
    public Context context;
    public LayoutInflater layoutInflater;

    public MensagensAdapter(Context mContext, List<Mensagens> mensagensList, Friends friend, ChatView chatActivityView) {
        context = mContext;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = mensagensList;
        calendar = new GregorianCalendar();
        currentPlayingPosition = -1;
        seekBarUpdater = new SeekBarUpdater();
        this.friend = friend;
        this.chatActivityView = chatActivityView;
        sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Durations are not times of day: no zone offset may shift them.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Fills the parts shared by most rows: the time label, sender-side alignment, the delivery
     * status icon and the tinted bubble. It reads calendar, so onBindViewHolder must set it first.
     */
    private void bindDataDrawable(BaseViewHolder baseViewHolder, int position) {

        Mensagens mensagens = list.get(position);
        // Hour is not padded but minutes are: 9:05 gives "9:05", and 14:30 gives "14:30".
        String time = calendar.get(Calendar.HOUR_OF_DAY) + (calendar.get(Calendar.MINUTE) > 9 ? ":" : ":0") + calendar.get(Calendar.MINUTE);
        baseViewHolder.dateText.setText(time);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mensagens.isISent()) {
            baseViewHolder.statusButton.setImageResource(AppUtils.statusIcon(mensagens));
            // Only some layouts contain the time container, so each lookup is null-checked.
            if (baseViewHolder.itemView.findViewById(R.id.time) != null) {
                ((LinearLayout) baseViewHolder.itemView.findViewById(R.id.time)).setGravity(Gravity.END);
                params.gravity = Gravity.END;
            }
            baseViewHolder.rootLayout.setGravity(Gravity.END);
        } else {
            params.gravity = Gravity.START;
            if (baseViewHolder.itemView.findViewById(R.id.time) != null) {
                ((LinearLayout) baseViewHolder.itemView.findViewById(R.id.time)).setGravity(Gravity.START);
            }
            baseViewHolder.rootLayout.setGravity(Gravity.START);
        }

        if (baseViewHolder.statusButton != null)
            baseViewHolder.statusButton.setVisibility(mensagens.isISent() ? View.VISIBLE : View.INVISIBLE);

        if (baseViewHolder.backgroundView != null) {
            // SRC_IN keeps the bubble drawable's shape and alpha but replaces its colour with the
            // message colour.
            Drawable drawable = context.getResources().getDrawable(R.drawable.background_message);
            drawable.setColorFilter(new PorterDuffColorFilter(mensagens.getColor(), PorterDuff.Mode.SRC_IN));
            baseViewHolder.backgroundView.setBackground(drawable);
        }
    }

    /**
     * Audio rows reuse the voice-row playback logic; only the progress bar field differs.
     */
    private void bindMensagemAudio(AudioViewHolder holder, int position) {

        Mensagens mensagens = list.get(position);
        AudioMessage message = new AudioMessage(mensagens.getMessage());
        holder.totalTimeText.setText(sdf.format(message.getDuration()));

        // A sent file shows the spinner until it has an upload URL; a received one shows it until
        // a local path exists. The play button uses the opposite rule.
        if (mensagens.isISent()) {
            holder.audioProgressBar.setVisibility(AppUtils.hasText(message.getUrl()) ? View.GONE : View.VISIBLE);
            holder.playPauseButton.setVisibility(AppUtils.hasText(message.getUrl()) ? View.VISIBLE : View.GONE);
        } else {
            holder.audioProgressBar.setVisibility(AppUtils.hasText(message.getPathRecebido()) ? View.GONE : View.VISIBLE);
            holder.playPauseButton.setVisibility(AppUtils.hasText(message.getPathRecebido()) ? View.VISIBLE : View.GONE);
        }

        // Rows are recycled, so the playing message's row must re-attach to playingHolder on every
        // bind, or the seek bar updater would keep writing to a row that now shows another
        // message.
        if (position == currentPlayingPosition) {
            playingHolder = holder;
            updatePlayingView();
        } else {
            updateNonPlayingView(holder);
        }

    }

    private void bindMensagemDeTexto(RecyclerView.ViewHolder holder, int position) {

        TextViewHolder viewHolder = (TextViewHolder) holder;
        Mensagens mensagens = list.get(position);
        viewHolder.messageText.setText(mensagens.getMessage());
        AppUtils.applyStyle(viewHolder.messageText, mensagens);

    }

    /**
     * Same visibility and playback-restore rules as bindMensagemAudio, applied to voice messages.
     */
    private void bindMensagemDeVoz(VoiceViewHolder holder, int position) {

        Mensagens mensagens = list.get(position);
        VoiceMessage message = new VoiceMessage(mensagens.getMessage());
        holder.totalTimeText.setText(sdf.format(message.getDuration()));

        if (mensagens.isISent()) {
            holder.progressBar.setVisibility(AppUtils.hasText(message.getUrl()) ? View.GONE : View.VISIBLE);
            holder.playPauseButton.setVisibility(AppUtils.hasText(message.getUrl()) ? View.VISIBLE : View.GONE);
        } else {
            holder.progressBar.setVisibility(AppUtils.hasText(message.getPathRecebido()) ? View.GONE : View.VISIBLE);
            holder.playPauseButton.setVisibility(AppUtils.hasText(message.getPathRecebido()) ? View.VISIBLE : View.GONE);
        }

        if (position == currentPlayingPosition) {
            playingHolder = holder;
            updatePlayingView();
        } else {
            updateNonPlayingView(holder);
        }

    }

    /**
     * Picks the local file path when one is known and falls back to the remote URL while the
     * spinner stays visible; the click handler opens the chosen path with an external viewer.
     */
    private void bindMensagemFile(FileViewHolder holder, Mensagens mensagens) {

        final String path;
        final DocumentMessage message = new DocumentMessage(mensagens.getMessage());

        if (mensagens.isISent()) {
            if (AppUtils.hasText(message.getPathEnviado())) {
                path = message.getPathEnviado();
                holder.fileProgressBar.setVisibility(View.GONE);
            } else {
                holder.fileProgressBar.setVisibility(View.VISIBLE);
                path = message.getUrl();
            }
        } else {
            if (AppUtils.hasText(message.getPathRecebido())) {
                path = message.getPathRecebido();
                holder.fileProgressBar.setVisibility(View.GONE);
            } else {
                path = message.getUrl();
                holder.fileProgressBar.setVisibility(View.VISIBLE);
            }
        }

        holder.titleText.setText(message.getName());
        holder.sizeText.setText(Formatter.formatShortFileSize(context, message.getSize()));
        Glide.with(context).load(message.getIcone()).into(holder.iconImage);
        holder.itemView.setOnClickListener(view -> {
            // The URL fallback is also treated as a file path here, so a remote-only file reaches
            // the "file no longer exists" error.
            if (path == null)
                return;
            File file = new File(path);
            if (!file.exists()) {
                Toasty.error(context, R.string.esse_arquivo_nao_existe_mais_no_seu_dispositivo).show();
            } else {
                // From API 24 the file is shared through the FileProvider content URI with grant
                // flags; older versions pass a file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri photoURI = FileProvider.getUriForFile(context, "com.talretia.clmchat.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(photoURI, message.getMimeType());
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), message.getMimeType());
                    Intent chooserIntent = Intent.createChooser(intent, "Open File");
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chooserIntent);
                }
            }
        });
    }

    /**
     * The message text is an index into WinkItem.getAll(); Integer.parseInt throws on text that is
     * not a number.
     */
    private void bindMensagemWink(RecyclerView.ViewHolder holder, int position) {

        WinkViewHolder viewHolder = (WinkViewHolder) holder;
        viewHolder.winkLayout.setGravity(list.get(position).isISent() ? Gravity.END : Gravity.START);
        int winkIndex = Integer.parseInt(list.get(position).getMessage());

        // An index beyond the known winks hides the row instead of showing a wrong image.
        if (winkIndex < WinkItem.getAll().size()) {
            viewHolder.winkImage.setImageResource(WinkItem.getAll().get(winkIndex).getDrawableRes());
            viewHolder.itemView.setOnClickListener(view -> chatActivityView.showWink(winkIndex));
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }
        // This listener replaces the one set above, so a tap always re-reads the index from the
        // list, at the row's current position, even when the row is hidden.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatActivityView.showWink(Integer.parseInt(list.get(holder.getAdapterPosition()).getMessage()));
            }
        });

    }

    /**
     * Uses the same path choice as files, then loads a blurred, centre-cropped thumbnail from that
     * path with Glide.
     */
    private void bindVideo(VideoViewHolder holder, Mensagens mensagens) {

        VideoMessage message = new VideoMessage(mensagens.getMessage());
        String path = null;

        if (mensagens.isISent()) {
            if (AppUtils.hasText(message.getPathEnviado())) {
                path = message.getPathEnviado();
                holder.videoProgressBar.setVisibility(View.GONE);
            } else {
                holder.videoProgressBar.setVisibility(View.VISIBLE);
                path = message.getUrl();
            }
        } else {
            if (AppUtils.hasText(message.getPathRecebido())) {
                path = message.getPathRecebido();
                holder.videoProgressBar.setVisibility(View.GONE);
            } else {
                path = message.getUrl();
                holder.videoProgressBar.setVisibility(View.VISIBLE);
            }
        }

        holder.titleText.setText(message.getName());
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(context)
                .asBitmap()
                .load(path)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                .apply(requestOptions)
                .into(holder.thumbImage);

        String finalPath = path;
        holder.itemView.setOnClickListener(view -> {

            if (finalPath == null)
                return;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(finalPath);

            // A local file is shared through the FileProvider content URI with a read grant;
            // anything else is handed to the player as a URI, so a remote URL can be streamed.
            if (file.exists()) {
                intent.setDataAndType(FileProvider.getUriForFile(context, "com.talretia.clmchat.provider", file), "video/mp4");
            } else {
                intent.setDataAndType(Uri.parse(finalPath), "video/mp4");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.selecione_um_reprodutor_de_video)));

        });

    }

    /**
     * Shows a link preview; tapping the thumbnail opens the first URL found in the message text in
     * an external app.
     */
    private void bindYoutubeContent(YoutubeViewHolder viewHolder, int position) {

        final YoutubeContent content = new YoutubeContent(list.get(position).getMessage());

        viewHolder.thumbImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.findUrls(content.getMessage()).get(0))));
                    }
                });

        viewHolder.messageText.setText(content.getMessage());
        viewHolder.titleText.setText(content.getTitulo());

        Glide.with(context)
                .load(content.getThumb())
                .centerCrop()
                .into(viewHolder.thumbImage);

        // This row type gets its bubble tint here as well as in bindDataDrawable, through the
        // "fundo" view.
        Drawable drawable = context.getResources().getDrawable(R.drawable.background_message);
        drawable.setColorFilter(new PorterDuffColorFilter(list.get(position).getColor(), PorterDuff.Mode.SRC_IN));
        viewHolder.itemView.findViewById(R.id.fundo).setBackground(drawable);

    }

    /**
     * Marks a received message as delivered and viewed, writing the whole object to its node in
     * the conversation store. On success it goes back through add, which finds it in the list,
     * replaces the row and, because it is now viewed, does not call this method again. That second
     * add also repeats the offline save and, for received media, the download request.
     */
    private void checkAsRead(Mensagens mensagens) {

        mensagens.setEnviado(true);
        mensagens.setVisualizada(true);

        AppUtils.conversation(friend)
                .child(mensagens.getId())
                .getRef()
                .setValue(mensagens)
                .addOnSuccessListener(command -> {
                    add(mensagens);
                });

    }

    /**
     * Reads the message's node once and deletes it from the conversation store; read failures are
     * only printed.
     */
    private void deleteMessage(Mensagens mensagens) {

        AppUtils.conversation(friend).child(mensagens.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                error.toException().printStackTrace();
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                new Gson().toJson(snapshot);
                snapshot.getRef().removeValue();
            }
        });

    }

    /**
     * Plays the short sent or received notification sound with a new player that releases itself
     * on completion.
     */
    private void playSound(Boolean sent) {

        MediaPlayer mp;

        mp = sent ?
                MediaPlayer.create(context.getApplicationContext(), R.raw.sent) :
                MediaPlayer.create(context.getApplicationContext(), R.raw.received);

        // If create returned null, the resulting exception is caught and printed, so a missing
        // sound never breaks message handling.
        try {
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Ends playback for the whole adapter. Precondition: mediaPlayer is not null.
     */
    private void releaseMediaPlayer() {
        // Resetting the row first removes the pending seek bar updater, which would otherwise read
        // mediaPlayer after it is set to null below.
        if (playingHolder != null)
            updateNonPlayingView(playingHolder);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.abandonAudioFocus(null);
        mediaPlayer.release();
        mediaPlayer = null;
        currentPlayingPosition = -1;

    }

    private void removeUnread() {

        Mensagens mensagens = new Mensagens();
        mensagens.setId(-1 + "");
        mensagens.setTipo(Mensagens.UNREAD);

    }

    /**
     * Loads a local file into a new shared player and starts it only once transient, duckable
     * audio focus is granted. On failure it shows an error and clears the playing position.
     */
    private void startMediaPlayer(String pathEnviado) {
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(pathEnviado)));
        if (mediaPlayer == null) {
            Toasty.error(context, R.string.nao_e_possivel_reproduzir_essa_mensagem).show();
            currentPlayingPosition = -1;
            return;
        }
        // When playback finishes on its own, the player is released and the row returns to its
        // idle look.
        mediaPlayer.setOnCompletionListener(mp -> releaseMediaPlayer());

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            // If focus is denied the player exists but stays paused, so updatePlayingView shows
            // the play icon.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer.start();
            }
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * Returns a voice row to idle: it stops the 100 ms update loop, disables seeking and shows
     * 00:00 with a play icon. A null holder is ignored.
     */
    private void updateNonPlayingView(VoiceViewHolder holder) {
        if (holder != null && holder.seekBar != null) {
            holder.seekBar.removeCallbacks(seekBarUpdater);
            holder.seekBar.setEnabled(false);
            holder.seekBar.setProgress(0);
            holder.currentTimeText.setText("00:00");
            holder.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
        }
    }

    /**
     * Syncs playingHolder with mediaPlayer; both must be non-null. The seek bar range is the
     * duration in milliseconds, so progress values equal player positions.
     */
    private void updatePlayingView() {

        playingHolder.seekBar.setMax(mediaPlayer.getDuration());
        playingHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
        playingHolder.seekBar.setEnabled(true);
        if (mediaPlayer.isPlaying()) {
            // Starts the SeekBarUpdater loop, which then reschedules itself every 100 ms.
            playingHolder.seekBar.postDelayed(seekBarUpdater, 100);
            playingHolder.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_white_24dp);
        } else {
            playingHolder.seekBar.removeCallbacks(seekBarUpdater);
            playingHolder.playPauseButton.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
        }

    }

    /**
     * Entry point for new or changed messages; messages unrelated to this friend are ignored.
     */
    public void add(Mensagens mensagens) {

        if (!mensagens.hasRelationWith(friend)) return;

        // Matching uses Mensagens.equals through contains and indexOf. An existing message is
        // replaced in place with no sound, which is how status updates such as read receipts
        // refresh a row.
        if (list.contains(mensagens)) {
            int index = list.indexOf(mensagens);
            list.set(index, mensagens);
            notifyItemChanged(index);
        } else {
            // Only first arrival stamps the local receive time. The message is appended, so
            // indexOf finds it at the last position.
            mensagens.setTimeReceveid(System.currentTimeMillis());
            list.add(mensagens);
            notifyItemInserted(list.indexOf(mensagens));

            if (mensagens.getTipo() == Mensagens.WINK) {
                chatActivityView.showWink(Integer.parseInt(mensagens.getMessage()));
            } else {
                playSound(mensagens.isISent());
            }
        }

        // Saved on every call, new or updated, so the offline copy follows the latest state.
        adicionarMensagemNoBancoOffline(mensagens);

        // Only received messages not yet viewed are acknowledged; sent ones are left untouched.
        if (!mensagens.isISent()) {
            if (!mensagens.isVisualizada())
                checkAsRead(mensagens);
        }

        // received media (voice, file, audio, video) is downloaded in the background
        if (!mensagens.isISent())
            if (mensagens.getTipo() == Mensagens.VOICE_MESSAGE
                    || mensagens.getTipo() == Mensagens.FILE
                    || mensagens.getTipo() == Mensagens.AUDIO
                    || mensagens.getTipo() == Mensagens.VIDEO) {
                // The whole message is passed to the download service as an intent extra.
                Intent intent = new Intent(context, BaixarFiles.class);
                intent.putExtra("mensagem", mensagens);
                context.startService(intent);
            }

    }

    /**
     * Inserts on a new background thread so database work stays off the main thread. Failures are
     * printed, and the database is closed even when the insert throws.
     */
    public void adicionarMensagemNoBancoOffline(Mensagens mensagens) {

        new Thread(() -> {
            Banco banco = AppUtils.openDatabase(context);
            try {
                banco.mensagensDao().insert(mensagens);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                banco.close();
            }
        }).start();
    }

    /**
     * Empties the shared list and redraws all rows.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps only messages not yet viewed. The kept items are copied into a local list (which
     * shadows the field), and the field list is then cleared and refilled, so the caller's list
     * instance stays the same.
     */
    public void clearNoReceived() {

        if (list == null) return;
        ArrayList<Mensagens> list = new ArrayList<>();

        for (Mensagens mensagens : this.list) {
            if (!mensagens.isVisualizada()) {
                list.add(mensagens);
            }
        }

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The message time serves as the row id; RecyclerView uses it only when stable ids are
        // enabled.
        return list.get(position).getTime();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type number is the view type, so it also selects the layout in
        // onCreateViewHolder.
        return list.get(position).getTipo();
    }

    public List<Mensagens> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Mensagens mensagens = list.get(position);
        // Must run before the bind helpers, which read the shared calendar for the time label.
        calendar.setTimeInMillis(list.get(position).getTime());

        switch (holder.getItemViewType()) {

            case Mensagens.IMAGE:
                ((ImagensViewHolder) holder).bind(mensagens);
                break;

            case Mensagens.VOICE_MESSAGE:
                bindDataDrawable((BaseViewHolder) holder, position);
                bindMensagemDeVoz((VoiceViewHolder) holder, position);
                break;

            case Mensagens.AUDIO:
                bindDataDrawable((BaseViewHolder) holder, position);
                bindMensagemAudio((AudioViewHolder) holder, position);
                break;

            case Mensagens.VIDEO:
                bindDataDrawable((BaseViewHolder) holder, position);
                bindVideo((VideoViewHolder) holder, list.get(position));
                break;

            case Mensagens.YOUTUBE_CONTENT:
                bindDataDrawable((BaseViewHolder) holder, position);
                bindYoutubeContent((YoutubeViewHolder) holder, position);
                break;

            case Mensagens.FILE:
                bindDataDrawable((BaseViewHolder) holder, position);
                bindMensagemFile((FileViewHolder) holder, list.get(position));
                break;

            case Mensagens.WINK:
                bindMensagemWink(holder, position);
                break;

            // For the unread marker, the message text holds the count shown before the fixed
            // label.
            case Mensagens.UNREAD: {
                ((InfoViewHolder) holder).txtInfor.setText(mensagens.getMessage() + " MENSAGEM N\u00c3O LIDA");
                break;
            }

            case Mensagens.TEXT:
                ((MessageViewHolder) holder).setData(mensagens);
                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        View v;

        switch (viewType) {
            case Mensagens.TEXT:
                v = layoutInflater.inflate(R.layout.item_mensagens, parent, false);
                return new MessageViewHolder(context, v);

            case Mensagens.YOUTUBE_CONTENT:
                v = layoutInflater.inflate(R.layout.youtube_content_new, parent, false);
                return new YoutubeViewHolder(v);

            case Mensagens.AUDIO:
                v = layoutInflater.inflate(R.layout.item_audio_mensagem, parent, false);
                return new AudioViewHolder(v);

            case Mensagens.FILE:
                v = layoutInflater.inflate(R.layout.item_mensagem_file, parent, false);
                return new FileViewHolder(v);

            case Mensagens.VIDEO:
                v = layoutInflater.inflate(R.layout.item_video, parent, false);
                return new VideoViewHolder(v);

            case Mensagens.WINK:
                v = layoutInflater.inflate(R.layout.item_wink, parent, false);
                return new WinkViewHolder(v);

            case Mensagens.VOICE_MESSAGE:
                v = layoutInflater.inflate(R.layout.item_mensagem_de_voz, parent, false);
                return new VoiceViewHolder(v);

            case Mensagens.UNREAD:
                v = layoutInflater.inflate(R.layout.item_unread, parent, false);
                return new InfoViewHolder(v);

            case Mensagens.IMAGE:
                v = layoutInflater.inflate(R.layout.item_mensagem_foto, parent, false);
                return new ImagensViewHolder(context, v);

            default:
                v = layoutInflater.inflate(R.layout.item_mensagens, parent, false);
                return new MessageViewHolder(context, v);
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (currentPlayingPosition == holder.getAdapterPosition()) {
            updateNonPlayingView(playingHolder);
            playingHolder = null;
        }

        // Drops the link-opening click handler so it does not stay on a recycled thumbnail.
        if (holder instanceof YoutubeViewHolder) {
            ((YoutubeViewHolder) holder).thumbImage.setOnClickListener(null);
        }
    }

    /**
     * Removes by equals and animates only that row; a message not in the list is ignored.
     */
    public void remove(Mensagens m) {
        if (list.contains(m)) {
            int index = list.indexOf(m);
            list.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Safe to call when nothing was loaded, because releaseMediaPlayer needs a non-null player.
     */
    public void stopPlayer() {
        if (mediaPlayer != null)
            releaseMediaPlayer();
    }

    /**
     * Inherits the play button, seek bar and click handling from the voice row.
     */
    public class AudioViewHolder extends VoiceViewHolder {

        public ProgressBar audioProgressBar;

        public AudioViewHolder(View v) {
            super(v);

            // This looks up the same view id as the inherited progressBar, so both fields refer to
            // one view.
            audioProgressBar = v.findViewById(R.id.progress);
        }

    }

    /**
     * Shared row views; a field stays null when the layout lacks that id, which is why
     * bindDataDrawable checks some of them.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView dateText;
        public ImageButton statusButton;
        public View backgroundView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.txtData);
            statusButton = itemView.findViewById(R.id.btnStatus);
            rootLayout = itemView.findViewById(R.id.root);
            backgroundView = itemView.findViewById(R.id.fundo);
        }
    }

    public class FileViewHolder extends BaseViewHolder {

        public ImageView iconImage;
        public TextView titleText, sizeText;
        public ProgressBar fileProgressBar;

        public FileViewHolder(@NonNull View v) {
            super(v);

            iconImage = v.findViewById(R.id.imgIcone);
            titleText = v.findViewById(R.id.txtTitle);
            sizeText = v.findViewById(R.id.txtTamanho);
            fileProgressBar = v.findViewById(R.id.progress);
        }
    }

    /**
     * Moves the playing row's seek bar and elapsed time to the player position, then reschedules
     * itself every 100 ms. It stops when removeCallbacks is called, and writes nothing once
     * playingHolder is null.
     */
    public class SeekBarUpdater implements Runnable {

        @Override
        public void run() {
            if (playingHolder != null) {
                playingHolder.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                playingHolder.seekBar.postDelayed(this, 100);
                playingHolder.currentTimeText.setText(sdf.format(mediaPlayer.getCurrentPosition()));
            }
        }

    }

    public class TextViewHolder extends BaseViewHolder {
        public TextView messageText;

        protected TextViewHolder() {
            super(null);
        }
    }

    /**
     * Reuses the preview row's thumbnail and title views and adds a transfer spinner.
     */
    public class VideoViewHolder extends YoutubeViewHolder {

        public ProgressBar videoProgressBar;

        public VideoViewHolder(View view) {
            super(view);

            videoProgressBar = view.findViewById(R.id.progress);
        }

    }

    /**
     * Voice and audio rows handle their own play button and seek bar taps, and they drive the
     * adapter's shared player.
     */
    public class VoiceViewHolder extends BaseViewHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

        public ProgressBar progressBar;
        public ImageView playPauseButton;
        public SeekBar seekBar;
        public TextView currentTimeText, totalTimeText;

        public VoiceViewHolder(View v) {
            super(v);

            playPauseButton = itemView.findViewById(R.id.playPause);
            playPauseButton.setOnClickListener(this);
            seekBar = v.findViewById(R.id.seekBar);
            seekBar.getThumb().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            seekBar.setOnSeekBarChangeListener(this);
            currentTimeText = v.findViewById(R.id.txtTempoAtual);
            totalTimeText = v.findViewById(R.id.txtTempoTotal);
            progressBar = v.findViewById(R.id.progress);
        }

        @Override
        public void onClick(View view) {
            // Tapping the row that is already loaded toggles pause and play, with no reload.
            if (mediaPlayer != null && getAdapterPosition() == currentPlayingPosition) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                updatePlayingView();
            } else {
                // Tapping another row stops the previous player, resets the old row and makes this
                // one the playing holder.
                currentPlayingPosition = getAdapterPosition();

                if (mediaPlayer != null) {
                    if (playingHolder != null) {
                        updateNonPlayingView(playingHolder);
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playingHolder = this;

                Mensagens mensagens = list.get(currentPlayingPosition);
                VoiceMessage message = new VoiceMessage(list.get(currentPlayingPosition).getMessage());

                // Same path choice as binding: the local sent or received path first, then the
                // URL.
                String pathEnviado;
                if (mensagens.isISent()) {
                    if (AppUtils.hasText(message.getPathEnviado())) {
                        pathEnviado = message.getPathEnviado();
                    } else {
                        pathEnviado = message.getUrl();
                    }
                } else {
                    if (AppUtils.hasText(message.getPathRecebido())) {
                        pathEnviado = message.getPathRecebido();
                    } else {
                        pathEnviado = message.getUrl();
                    }
                }

                // Only an existing local file can play, so a message that has only a URL shows the
                // error and clears the playing position.
                if (!AppUtils.hasText(pathEnviado) || !new File(pathEnviado).exists()) {
                    Toasty.error(context, R.string.nao_e_possivel_reproduzir_essa_mensagem).show();
                    currentPlayingPosition = -1;
                    return;
                }
                startMediaPlayer(pathEnviado);
                // the player could not be created; an error was already shown
                if (mediaPlayer != null)
                    updatePlayingView();
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; progress set by SeekBarUpdater arrives with fromUser false, so
            // it does not feed back into the player.
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Holds the container whose gravity places the wink on the sender's side, and the image that
     * shows it.
     */
    public class WinkViewHolder extends BaseViewHolder {

        public LinearLayout winkLayout;
        public ImageView winkImage;

        public WinkViewHolder(View view) {
            super(view);

            winkLayout = view.findViewById(R.id.wink);
            winkImage = view.findViewById(R.id.imageView6);
        }

    }

    /**
     * Link preview row: thumbnail, title and the message text that contains the link.
     */
    public class YoutubeViewHolder extends BaseViewHolder {

        public TextView messageText, titleText;
        public ImageView thumbImage;

        public YoutubeViewHolder(View view) {
            super(view);

            thumbImage = view.findViewById(R.id.imgThumb);
            titleText = view.findViewById(R.id.txtTitle);
            messageText = view.findViewById(R.id.txtMessagem);
        }

    }

}
