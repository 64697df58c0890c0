/*
 * On any full data change of the winks adapter, shows the drawable of the item at adapter.pos in
 * the given image view.
 */
package com.talretia.clmchat.Activitys

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.talretia.clmchat.Adapters.WinksAdapter

class WinkSelectionObserver(
    private val adapter: WinksAdapter,
    private val view: ImageView?
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        val pos = adapter.pos
        // pos must be a valid index into list, or this throws.
        val item = adapter.list[pos]
        view!!.setImageResource(item.drawableRes)
    }
}
