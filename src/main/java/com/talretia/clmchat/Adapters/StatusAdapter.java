/*
 * Adapts an array of status strings for a spinner. The closed view and each drop-down row both
 * color their statusColor view by position: 0 online, 1 ocupado, 2 ausente and 3 invisivel. The
 * order of the given strings must therefore follow that order.
 */
package com.talretia.clmchat.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talretia.clmchat.R;

public class StatusAdapter extends ArrayAdapter<String> {

    public boolean exibirInicio;

    /**
     * The layout passed as resource must contain a view with id statusColor; otherwise
     * findViewById returns null and setting its background throws.
     */
    public StatusAdapter(boolean exibirInicio, @NonNull Context context, int resource, int textViewResourceId, @NonNull String[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.exibirInicio = exibirInicio;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);

        View statusColor = view.findViewById(R.id.statusColor);

        // Only positions 0 to 3 set a background. A reused drop-down row at any other position
        // keeps the color it had before.
        switch (position){
            case 0:
                statusColor.setBackgroundResource(R.drawable.online);
                break;
            case 1:
                statusColor.setBackgroundResource(R.drawable.ocupado);
                break;
            case 2:
                statusColor.setBackgroundResource(R.drawable.ausente);
                break;
            case 3:
                statusColor.setBackgroundResource(R.drawable.invisivel);
                break;
        }

        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        View statusColor = view.findViewById(R.id.statusColor);

        // The selected item shown in the closed spinner uses the same position-to-color mapping as
        // the drop-down.
        switch (position){
            case 0:
                statusColor.setBackgroundResource(R.drawable.online);
                break;
            case 1:
                statusColor.setBackgroundResource(R.drawable.ocupado);
                break;
            case 2:
                statusColor.setBackgroundResource(R.drawable.ausente);
                break;
            case 3:
                statusColor.setBackgroundResource(R.drawable.invisivel);
                break;
        }

        return view;
    }

}
