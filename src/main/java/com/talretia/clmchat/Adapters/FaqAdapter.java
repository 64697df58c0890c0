/*
 * Lists the FAQ entries from FaqItem.getAll, read once in the constructor, with each row showing a
 * question and its answer. A "see more" view appears only when the item's link has text, and
 * tapping it hands the link to any app that can view it.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.talretia.clmchat.Utils.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.R;

import app.chat.model.FaqItem;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    public Context context;
    public ArrayList<FaqItem> list;

    public FaqAdapter(Context context) {
        this.context = context;
        list = FaqItem.getAll(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        FaqItem item = list.get(position);
        holder.questionView.setText(item.getQuestion());
        holder.answerView.setText(item.getAswer());
        // Both branches set visibility and the listener because holders are reused; a row without
        // a link would otherwise keep the previous item's visible link.
        if (!AppUtils.hasText(item.getLink())) {
            holder.seeMoreView.setVisibility(View.GONE);
            holder.seeMoreView.setOnClickListener(null);
        } else {
            holder.seeMoreView.setVisibility(View.VISIBLE);
            holder.seeMoreView.setOnClickListener((v) -> {
                // The item is captured when the row is bound, so the tap opens the link of the
                // entry currently shown.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
            });
        }
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(view);
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;
        public TextView answerView;
        public TextView seeMoreView;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            seeMoreView = itemView.findViewById(R.id.txtSaberMais);
            questionView = itemView.findViewById(R.id.txtPergunta);
            answerView = itemView.findViewById(R.id.txtResposta);
        }
    }
}
