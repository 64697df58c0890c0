package chat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talretia.clmchat.CustomViews.TextViewCLM
import com.talretia.clmchat.R
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Holds the views of a text message row; all lookups happen once in init.
 */
class  MessageViewHolder(val c: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: LinearLayout
    val fundo: RelativeLayout
    val txtMessagem: TextViewCLM
    val txtData: TextView
    val btnStatus: ImageView
    val calendar = GregorianCalendar()
    /**
     * Hour and minute only, e.g. 09:30.
     */
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    /**
     * These findViewById calls return null when the layout lacks an id, and the non-null
     * properties then throw at construction.
     */
    init {
        root = itemView.findViewById(R.id.root)
        fundo = itemView.findViewById(R.id.fundo)
        txtMessagem = itemView.findViewById<TextViewCLM>(R.id.txtMessagem)
        txtData = itemView.findViewById<TextView>(R.id.txtData)
        btnStatus = itemView.findViewById<ImageView>(R.id.btnStatus)

    }

}
