/*
 * Shows suggested people as rows with an avatar and a first name. Tapping a row opens
 * UserProfileActivity with that person's Pessoa object put in the Intent extra "pessoa". The list
 * is shared by reference with the caller, and item ids come from each Pessoa's id.
 */
package com.talretia.clmchat.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;
import com.talretia.clmchat.Utils.ImageUtils;

import java.util.ArrayList;

public class SugestaoPessoasAdapter extends RecyclerView.Adapter<SugestaoPessoasAdapter.PessoaViewHolder> {

    public class PessoaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView photo;
        public TextView nameText;

        public PessoaViewHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.imageView);
            nameText = itemView.findViewById(R.id.txtNome);

            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The position is read at click time, so the person opened matches the row's current
            // place in the list. Pessoa must be a type putExtra accepts.
            activity.startActivity(new Intent(activity, UserProfileActivity.class).
                    putExtra("pessoa", list.get(getAdapterPosition())));
        }
    }


    public ArrayList<Pessoa> list;
    public Activity activity;
    public LayoutInflater layoutInflater;



    public SugestaoPessoasAdapter(Activity activity, ArrayList<Pessoa> list) {
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the person's own id rather than the position.
        return list.get(position).getId();
    }

    @Override
    public void onBindViewHolder(final PessoaViewHolder holder, int position) {

        Pessoa pessoa = list.get(position);

        String nome;

        try {
            // Only the first space-separated word is shown; for example "Ana Maria Souza" becomes
            // "Ana". If splitting throws, the full name is used instead.
            nome = pessoa.getNome().split(" ")[0];
        } catch (Exception e) {
            nome = pessoa.getNome();
        }

        holder.nameText.setText(nome);
        // The avatar comes from the person's getFotoRight value and is loaded into the row's image
        // by ImageUtils.
        ImageUtils.loadAvatar(activity, holder.photo, pessoa.getFotoRight());
    }

    @Override
    public PessoaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching applies the RecyclerView's layout params
        // to the row.
        View view = layoutInflater.inflate(R.layout.item_pessoas_sugestao, viewGroup, false);
        return new PessoaViewHolder(view);
    }
}
