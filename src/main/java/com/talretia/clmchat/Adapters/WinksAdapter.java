/*
 * Shows the wink images returned by WinkItem.getAll and tracks which one the user tapped. A tap
 * stores that position in pos, marks the tapped item selected and clears the flag on the others,
 * then redraws the list. Callers read the choice through getPos or getList.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talretia.clmchat.R;

import app.chat.model.WinkItem;

import java.util.List;

public class WinksAdapter extends RecyclerView.Adapter<WinksAdapter.WinkViewHolder> {

    public List<WinkItem> list;
    public LayoutInflater inflater;
    /**
     * Position of the last tapped wink; it stays 0 until a tap happens.
     */
    public int pos;

    public WinksAdapter(Context context) {
        list = WinkItem.getAll();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<WinkItem> getList() {
        return list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public class WinkViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public WinkViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WinkViewHolder holder, int position) {
        WinkItem item = list.get(position);
        // The listener captures the bound position and item, so each tap records the row as it was
        // when last bound.
        holder.itemView.setOnClickListener(v -> {
            setPos(position);
            item.setSelected(true);
            // The comparison uses equals, so only items equal to the tapped one keep their
            // selected flag.
            for (WinkItem wink : list) {
                if (!wink.equals(item)) {
                    wink.setSelected(false);
                }
                notifyDataSetChanged();
            }
        });
        // Only the drawable is bound; the selected flag set on tap does not change how the row
        // looks here.
        holder.imageView.setImageResource(item.getDrawableRes());
    }

    @NonNull
    @Override
    public WinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WinkViewHolder(inflater.inflate(R.layout.item_wink_recycleview, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull WinkViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener on recycle keeps a recycled view from acting on its old item until
        // it is bound again.
        holder.itemView.setOnClickListener(null);
    }
}
