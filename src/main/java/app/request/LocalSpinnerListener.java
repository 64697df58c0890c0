/*
 * Refills a dependent Spinner with the regions of the Local picked in another list. The
 * ArrayAdapter is shared and refilled in place. listaLocais must be in the same order as the items
 * this listener watches, because the selected position indexes it directly.
 */
package app.request;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.talretia.clmchat.Entidades.Local;
import com.talretia.clmchat.Entidades.Region;
import com.talretia.clmchat.TelaMeuPerfil;

import java.util.ArrayList;

public class LocalSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Spinner spinner;
    public final ArrayList listaLocais;
    public final ArrayAdapter adapter;
    public final TelaMeuPerfil profile;
    /**
     * Starts false. The first onItemSelected call sets it and returns, so only later calls do the
     * refill.
     */
    public boolean skipInitial;

    public LocalSpinnerListener(TelaMeuPerfil profile, ArrayAdapter adapter, ArrayList listaLocais, Spinner localSpinner) {
        this.profile = profile;
        this.adapter = adapter;
        this.listaLocais = listaLocais;
        spinner = localSpinner;
        skipInitial = false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A primeira seleção (feita ao montar a tela) é ignorada.
        if (!skipInitial) {
            skipInitial = true;
            return;
        }

        // Example: picking position 2 clears the adapter, casts listaLocais.get(2) to Local and
        // adds each region name in order. Setting the adapter again then rebinds the spinner to
        // the new list.
        adapter.clear();
        Local local = (Local) listaLocais.get(position);
        for (Region region : local.getRegions()) {
            adapter.add(region.getName());
        }

        spinner.setAdapter(adapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
