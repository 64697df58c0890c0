/*
 * String map created holding one entry, which pairs the key from string resource p with the app's
 * package name.
 */
package com.talretia.clmchat.Utils;

import android.content.Context;

import com.talretia.clmchat.R;

import java.util.HashMap;

public class RequestMap extends HashMap<String, String> {

    public RequestMap(Context context) {
        put(context.getString(R.string.p), context.getPackageName());
    }

}
