/*
 * Previews the images picked for sending to one friend: one page per image in a ViewPager, a
 * horizontal thumbnail strip, and a single text field that edits the caption of whichever image is
 * shown. The lists images and captions run in parallel and are indexed by pager position. A text
 * watcher writes the field into captions, and page selection writes the stored caption back into
 * the field. setupPager builds the adapters and listeners; a new picker result or a removal
 * changes both lists and resets the adapters. enviar hands friend, captions and images to the
 * EnviarImagens service and closes the screen.
 */
package com.talretia.clmchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fxn.pix.Options;
import com.fxn.pix.Pix;
import com.fxn.utility.ImageQuality;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Servicos.EnviarImagens;
import com.talretia.clmchat.Utils.ImageUtils;

import app.glide.ThemedActivity;

import app.image.touch.ImageTouchListener;

import java.io.File;
import java.util.ArrayList;

public class TelaPreEnviarImagem extends ThemedActivity {
    /**
     * Local file paths, one per page; pager pages and thumbnails open each one through
     * Uri.fromFile. Filled from the "list" extra, the saved state or the picker result.
     */
    public ArrayList<String> images;
    /**
     * Caption for each image, kept the same length as images and indexed by the same position;
     * null until setupPager fills it or saved state restores it.
     */
    public ArrayList<String> captions;
    public Friends friend;
    public EditText messageField;
    public ViewPager pager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_pre_enviar_imagem);

        // Resize mode shrinks the layout when the keyboard opens, so the caption field stays on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        messageField = findViewById(R.id.edtTexto);
        pager = findViewById(R.id.vpFotos);

        // Each extra is read only when present; onRestoreInstanceState runs after onCreate and can
        // replace these values before onResume builds the pager.
        if (getIntent().hasExtra("friend")) {
            friend = getIntent().getParcelableExtra("friend");
        }
        if (getIntent().hasExtra("list")) {
            images = getIntent().getExtras().getStringArrayList("list");
        }
    }


    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onSaveInstanceState always writes the "friend" key, so after a recreation all three
        // values come back together; captions may come back null, and setupPager then refills it.
        if (savedInstanceState.containsKey("friend")) {
            friend = savedInstanceState.getParcelable("friend");
            images = savedInstanceState.getStringArrayList("list");
            captions = savedInstanceState.getStringArrayList("legendas");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("friend", friend);
        outState.putSerializable("list", images);
        outState.putSerializable("legendas", captions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but setupPager returns at once while the pager still has an
        // adapter, so coming back from another screen keeps the current pages and captions.
        setupPager();

        ImageUtils.loadAvatar(this, findViewById(R.id.imgPessoa), friend.getFotoRight());
    }

    public final void setupPager() {

        // The adapter acts as the built-once flag; onActivityResult clears it so the next call
        // rebuilds everything for the new list.
        if (pager.getAdapter() != null)
            return;
        pager.setAdapter(new PagerImageAdapter());

        // Filled only when null, so restored captions survive. One empty string per image keeps
        // both lists the same length, e.g. 3 images give ["", "", ""].
        if (captions == null) {
            captions = new ArrayList<>();
            for (String o : images) {
                captions.add("");
            }
        }

        // Delete is offered only with two or more images; remover on the last image closes the
        // screen instead.
        findViewById(R.id.btnExcluir).setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);

        RecyclerView thumbs = findViewById(R.id.rcMiniaturas);
        thumbs.setHasFixedSize(true);
        thumbs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (thumbs.getAdapter() == null) {
            thumbs.setAdapter(new MiniaturasAdapter());
        }
        messageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit overwrites the caption at the page now shown. The setText in
                // onPageSelected also triggers this, writing the new page's caption back into its
                // own slot.
                captions.set(pager.getCurrentItem(), editable.toString());
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous selection, so both the old and the new thumbnail are rebound and the
            // padding highlight moves; 0 matches the pager's first page.
            int lastPage = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                messageField.setText(captions.get(position));

                thumbs.scrollToPosition(position);
                thumbs.getAdapter().notifyItemChanged(position);
                thumbs.getAdapter().notifyItemChanged(lastPage);
                lastPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void voltar(View view) {
        finish();
    }

    public void adicionarImagem(View view) {
        // Request code 256 is the one onActivityResult checks. The current images are preselected,
        // so the picker returns the whole new selection, which replaces the list.
        Options options = Options.init()
                .setRequestCode(256)                                           //Request code for activity results
                .setCount(31)                                                    //Number of images to restict selection count
                .setFrontfacing(false)                                         //Front Facing camera on start
                .setImageQuality(ImageQuality.LOW)                             //Image Quality
                .setPreSelectedUrls(images)                               //Pre selected Image Urls
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  //Orientaion
                .setPath("/clm/images/sented/");
        Pix.start(this, options);
    }


    public void enviar(View view) {
        final Intent intent = new Intent(this, EnviarImagens.class);

        intent.putExtra("friend", friend);
        intent.putExtra("legendas", captions);
        intent.putExtra("list", images);
        startService(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The new list no longer lines up with the old captions, so they are dropped. Clearing
        // both adapters lets setupPager pass its guard and rebuild with blank captions.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            images = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            pager.setAdapter(null);
            captions = null;
            RecyclerView thumbs = findViewById(R.id.rcMiniaturas);
            thumbs.setAdapter(null);
            setupPager();
        }
    }

    public void remover(View view) {
        // Removing the only image closes the screen without sending anything.
        if (images.size() == 1) {
            finish();
        } else {
            int position = pager.getCurrentItem();
            images.remove(position);
            captions.remove(position);
            // A fresh adapter rebuilds every page from the shortened list; the same adapter would
            // keep showing the existing page views.
            pager.setAdapter(new PagerImageAdapter());
            RecyclerView thumbnails = findViewById(R.id.rcMiniaturas);
            thumbnails.getAdapter().notifyItemRemoved(position);
            // Moves to the neighbour of the removed image. For example, removing index 2 of 4
            // shows index 1, and removing index 0 shows the new index 0, the old index 1.
            if (position > 0) {
                pager.setCurrentItem(position - 1);
            } else {
                pager.setCurrentItem(position);
            }
            // The pager may already be on that item and select no page: the field shows its
            // caption here.
            messageField.setText(captions.get(pager.getCurrentItem()));
        }
    }

    public class PagerImageAdapter extends PagerAdapter {
        /**
         * Inflater taken from the activity when the adapter is created.
         */
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated layout itself as the page key, so an identity
            // check matches each page to its view.
            return o == view;
        }

        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added by hand; destroyItem removes this same view when
            // the pager drops the page.
            View imageLayout = inflater.inflate(R.layout.item_selecionar_foto, null);
            ImageView imageView = imageLayout.findViewById(R.id.imageViewa);
            imageView.setImageURI(Uri.fromFile(new File(images.get(position))));
            imageView.setOnTouchListener(new ImageTouchListener(TelaPreEnviarImagem.this));

            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public class MiniaturasAdapter extends RecyclerView.Adapter<MiniaturasAdapter.ThumbnailViewHolder> {
        /**
         * Padding in pixels put around the thumbnail of the current page to mark it as selected.
         */
        public int dimensionSelectable = getResources().getDimensionPixelSize(R.dimen.imageview_pre_enviar_selectable);
        public LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @NonNull
        @Override
        public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_miniatura, parent, false);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
            holder.thumbnail.setImageURI(Uri.fromFile(new File(images.get(position))));
            // Compared with the pager at bind time, which is why onPageSelected notifies both the
            // old and the new positions.
            if (position == pager.getCurrentItem()) {
                holder.thumbnail.setPadding(dimensionSelectable, dimensionSelectable, dimensionSelectable, dimensionSelectable);
            } else {
                holder.thumbnail.setPadding(0, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public ThumbnailViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.imageView);
                // The position is read at click time rather than captured at bind time, so it
                // stays right after items are removed.
                thumbnail.setOnClickListener(view -> pager.setCurrentItem(getAdapterPosition()));
            }
        }
    }
}
