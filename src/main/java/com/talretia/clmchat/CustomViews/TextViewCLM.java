/*
 * Text view that exposes named setters for setting its text, or text and color together.
 */
package com.talretia.clmchat.CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for phrases and messages.
 */
public class TextViewCLM extends AppCompatTextView {

    /**
     * Constructor for building the view in code.
     */
    public TextViewCLM(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public TextViewCLM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrase(String frase) {
        setText(frase);
    }

    public void setTextAndColor(String text, int color) {
        setText(text);
        setTextColor(color);
    }
}
