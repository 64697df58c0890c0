/*
 * Shows friends as a pick list for passing on shared content; each row shows only the name to
 * show. The constructor used fixes the payload: the String one sets texto and the Uri one sets
 * fileUri, leaving the other null. With IMAGE, a tap opens TelaPreEnviarImagem with the friend and
 * the file. With TEXT, a tap opens ChatActivity with the friend's details and the text, then
 * finishes the host activity.
 */
package com.talretia.clmchat.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.talretia.clmchat.Activitys.ChatActivity;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.R;
import com.talretia.clmchat.TelaPreEnviarImagem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friend picker for sharing; tipo selects the action: Mensagens.IMAGE sends an image file,
 * Mensagens.TEXT opens a chat with text.
 */
public class CompartilharAdapter extends RecyclerView.Adapter<CompartilharAdapter.ShareViewHolder> {

    public Context context;
    public List<Friends> list;
    public Banco db;
    public LayoutInflater layoutInflater;
    /**
     * Any value other than IMAGE or TEXT leaves rows without a click listener.
     */
    public int tipo;
    public String texto;
    /**
     * The IMAGE branch calls fileUri.getPath(), so IMAGE must be used with the Uri constructor;
     * the text constructor leaves this null.
     */
    public Uri fileUri;

    public CompartilharAdapter(Context context, List<Friends> list, int tipo, String texto) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        // Each adapter builds its own Room instance for the database named "amigos".
        this.db = Room.databaseBuilder(context, Banco.class, "amigos").build();
        this.tipo = tipo;
        this.texto = texto;
    }

    public CompartilharAdapter(Context context, List<Friends> list, int tipo, Uri fileUri) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.db = Room.databaseBuilder(context, Banco.class, "amigos").build();
        this.tipo = tipo;
        this.fileUri = fileUri;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_compartilhar, parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {

        // sharing an image file with a friend
        if (tipo == Mensagens.IMAGE) {
            // The position captured at bind time is read again at click time, so the list must not
            // change without notifying the adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "list" extra is a one-element list holding fileUri's path, and the Uri
                    // itself also travels as "file".
                    context.startActivity(new Intent(context, TelaPreEnviarImagem.class)
                            .putExtra("friend", list.get(position))
                            .putStringArrayListExtra("list", new ArrayList<>(Collections.singletonList(fileUri.getPath())))
                            .putExtra("friendId", list.get(position).getId())
                            .putExtra("foto", list.get(position).getFotoRight())
                            .putExtra("file", fileUri));
                }
            });
        // sharing text into a chat
        } else if (tipo == Mensagens.TEXT) {
            holder.itemView.setOnClickListener(v -> {
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("friend", list.get(position))
                        .putExtra("friendId", list.get(position).getId())
                        .putExtra("NOME", list.get(position).getName())
                        .putExtra("APELIDO", list.get(position).getNickName())
                        .putExtra("FRASE", list.get(position).getFrase())
                        .putExtra("FOTO", list.get(position).getFotoRight())
                        .putExtra("STATUS", list.get(position).getStatus()).putExtra("TEXTEXTRA", texto));
                ((Activity) context).finish();
            });
        }
        // Rows show only the name (the nickname when set); the phrase, unread and image views are
        // found but not filled.
        holder.nameView.setText(list.get(position).getNameToShow());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onViewRecycled(ShareViewHolder holder) {
        // Clears the click listener so a recycled holder does not keep a friend's position or the
        // shared payload.
        super.onViewRecycled(holder);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnTouchListener(null);
    }


    public class ShareViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView phraseView;
        public TextView unreadView;
        public CircleImageView imageView;

        /**
         * Private, so holders are only created through onCreateViewHolder.
         */
        private ShareViewHolder(View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.txtNome);
            this.imageView = itemView.findViewById(R.id.imgFoto);
            this.phraseView = itemView.findViewById(R.id.txtFrase);
            this.unreadView = itemView.findViewById(R.id.txtNaoLidas);
        }
    }
}
