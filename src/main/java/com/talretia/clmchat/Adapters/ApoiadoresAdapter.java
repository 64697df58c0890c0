/*
 * Lists the supporters from Apoiadores.getAll, read once in the constructor, with a photo, name
 * and role on each row. The row and its three buttons share one listener class that branches on
 * the clicked view's id. The Facebook and Instagram buttons open the stored URL, and the row and
 * the CLM button open UserProfileActivity by id. Listeners are removed when a row is recycled.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Entidades.Apoiadores;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ApoiadoresAdapter extends RecyclerView.Adapter<ApoiadoresAdapter.SupporterViewHolder> {


    public ArrayList<Apoiadores> list;
    public Context context;

    public ApoiadoresAdapter(Context context) {
        this.context = context;
        // Read only here, so supporters added later appear only in a new adapter.
        list = Apoiadores.getAll(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SupporterViewHolder holder, int position) {
        Apoiadores s = list.get(position);
        ImageUtils.loadCircleAvatar(context, holder.photoView, s.getFoto());
        holder.nameView.setText(s.getNome());
        holder.roleView.setText(s.getFuncao());
        // Each target gets its own listener holding the row's supporter; onClick picks the action
        // from the clicked view's id, so one class serves all four.
        holder.itemView.setOnClickListener(new SupporterClickListener(s));
        holder.clmButton.setOnClickListener(new SupporterClickListener(s));
        holder.facebookButton.setOnClickListener(new SupporterClickListener(s));
        holder.instaButton.setOnClickListener(new SupporterClickListener(s));
    }

    @NonNull
    @Override
    public SupporterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_apoiador, parent, false);
        return new SupporterViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull SupporterViewHolder holder) {
        // Clearing the listeners on recycle drops the reference to the previous supporter before
        // the holder is rebound.
        holder.itemView.setOnClickListener(null);
        holder.clmButton.setOnClickListener(null);
        holder.facebookButton.setOnClickListener(null);
        holder.instaButton.setOnClickListener(null);
        super.onViewRecycled(holder);
    }

    public class SupporterViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView roleView;
        public CircleImageView photoView;
        public ImageButton clmButton;
        public ImageButton facebookButton;
        public ImageButton instaButton;

        public SupporterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtNome);
            photoView = itemView.findViewById(R.id.imageView);
            roleView = itemView.findViewById(R.id.txtFuncao);
            instaButton = itemView.findViewById(R.id.btnInsta);
            clmButton = itemView.findViewById(R.id.btnClm);
            facebookButton = itemView.findViewById(R.id.btnFace);
        }
    }

    public class SupporterClickListener implements View.OnClickListener {

        public Apoiadores supporter;

        public SupporterClickListener(Apoiadores supporter) {
            this.supporter = supporter;
        }

        @Override
        public void onClick(View v) {

            Intent i;

            switch (v.getId()) {
                case R.id.btnFace:
                    // If no installed app handles the URL, startActivity throws
                    // ActivityNotFoundException, and nothing here catches it.
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(supporter.getFacebook()));
                    break;
                case R.id.btnInsta:
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(supporter.getInstagram()));
                    break;
                default:
                    // Covers the row itself and the CLM button. It uses the "id" extra, so the
                    // profile screen fetches the user over the network.
                    i = new Intent(context, UserProfileActivity.class)
                            .putExtra("id", supporter.getId());
            }
            // The context must be an Activity, because a plain application context cannot start an
            // activity without a new-task flag.
            context.startActivity(i);
        }
    }
}
