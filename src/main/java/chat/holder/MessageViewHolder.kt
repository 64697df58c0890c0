/*
 * Binds a text chat message to a RecyclerView row. The constructor looks up the row's views once.
 * setData runs on each binding: it fills the views from a Mensagens and leaves the styling and the
 * choice of status icon to AppUtils. The calendar and the formatter belong to the holder and are
 * reused across bindings.
 */
package chat.holder

import android.content.Context
import com.talretia.clmchat.Utils.AppUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talretia.clmchat.CustomViews.TextViewCLM
import com.talretia.clmchat.Entidades.Mensagens
import com.talretia.clmchat.R
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class  MessageViewHolder(val c: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: LinearLayout
    val fundo: RelativeLayout
    val txtMessagem: TextViewCLM
    val txtData: TextView
    val btnStatus: ImageView
    val calendar = GregorianCalendar()
    /**
     * "HH:mm" gives 24-hour time in the default locale, for example 14:05.
     */
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    init {
        root = itemView.findViewById(R.id.root)
        fundo = itemView.findViewById(R.id.fundo)
        txtMessagem = itemView.findViewById<TextViewCLM>(R.id.txtMessagem)
        txtData = itemView.findViewById<TextView>(R.id.txtData)
        btnStatus = itemView.findViewById<ImageView>(R.id.btnStatus)

    }

    /**
     * Shows the text in its sender's font, colour and style, the send time, and for sent messages
     * the status icon; sent rows align to the end, received to the start.
     */
    fun setData(mensagens: Mensagens) {
        txtMessagem.text = mensagens.message
        AppUtils.applyStyle(txtMessagem, mensagens)
        // The calendar is reset from the message's millisecond timestamp before each format call,
        // so a previous binding's time never carries over.
        calendar.timeInMillis = mensagens.time
        txtData.text = simpleDateFormat.format(calendar.time)
        // The time container is looked up again on each call rather than cached in init.
        val time = itemView.findViewById<LinearLayout>(R.id.time)
        // Both branches set visibility and gravity because a recycled holder still holds the
        // values from its previous message.
        if (mensagens.isISent) {
            btnStatus.setImageResource(AppUtils.statusIcon(mensagens))
            btnStatus.visibility = View.VISIBLE
            time.gravity = Gravity.END
            root.gravity = Gravity.END
        } else {
            // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
            btnStatus.visibility = View.INVISIBLE
            time.gravity = Gravity.START
            root.gravity = Gravity.START
        }
    }

}
