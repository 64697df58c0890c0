/*
 * On dialog dismissal, toggles the chat activity's soft keyboard, with mode choosing the flags;
 * modes other than 0 and 1 do nothing.
 */
package com.talretia.clmchat.Activitys

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

class KeyboardDismissListener(private val mode: Int, private val activity: ChatActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        when (mode) {
            0 -> {
                val inputMethodManager = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_IMPLICIT_ONLY keeps a keyboard the user opened explicitly; mode 1 passes 0,
                // so any open keyboard is hidden.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            1 -> {
                val inputMethodManager = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }
    }
}
