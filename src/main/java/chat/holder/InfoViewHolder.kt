/*
 * Holds the single text view of an info row in a RecyclerView, looked up once when the holder is
 * created.
 */
package chat.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talretia.clmchat.R

class InfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    @JvmField val txtInfor: TextView
    init {
        txtInfor = itemView.findViewById<TextView>(R.id.txtInfor)
    }

}
