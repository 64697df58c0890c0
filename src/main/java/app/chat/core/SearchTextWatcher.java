package app.chat.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.talretia.clmchat.TelaPrincipal;

/**
 * Passes every change of the home search field on as a search, so the friends list filters while
 * the user types.
 */
public class SearchTextWatcher implements TextWatcher {

    public TelaPrincipal principal;

    public SearchTextWatcher(TelaPrincipal principal) {
        this.principal = principal;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        TelaPrincipal.postSearch(principal, s.toString());
    }
}
