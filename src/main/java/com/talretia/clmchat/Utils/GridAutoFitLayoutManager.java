/*
 * Grid layout manager that stores the RecyclerView's current width and height in public fields on
 * each layout pass, just before the normal grid layout runs.
 */
package com.talretia.clmchat.Utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutoFitLayoutManager extends GridLayoutManager {

    public int layoutWidth;
    public int layoutHeight;

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        this.layoutWidth = getWidth();
        this.layoutHeight = getHeight();

        super.onLayoutChildren(recycler, state);
    }

    protected GridAutoFitLayoutManager() {
        super(null, 1);
    }

}
