/* Stand-in for MaskEditText (com.santalu.maskedittext, not served by any registry): an EditText whose
 * mask comes from the layout attribute app:met_mask; '#' stands for a digit and every other mask
 * character is a literal that is filled in as the user types. getRawText() drops the literals. */
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {
    private String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "met_mask");
        if (mask != null) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatting) {
                        return;
                    }
                    formatting = true;
                    String formatted = format(s.toString());
                    if (!formatted.equals(s.toString())) {
                        s.replace(0, s.length(), formatted);
                    }
                    formatting = false;
                }
            });
        }
    }

    // Lays the typed digits into the mask; a literal is written only when a digit follows it.
    private String format(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            if (mask.charAt(i) == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(mask.charAt(i));
            }
        }
        return out.toString();
    }

    public String getRawText() {
        String text = getText() == null ? "" : getText().toString();
        if (mask == null) {
            return text;
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i >= mask.length() || mask.charAt(i) == '#') {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }
}
