/*
 * Click listener whose onClick ignores every click on any view.
 */
package com.talretia.clmchat.Activitys

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
