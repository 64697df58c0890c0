/*
 * Binds a photo message to a RecyclerView row. bind sets the time, the alignment, the status icon
 * and a bubble tinted with the message colour, then calls bindFoto. bindFoto rebuilds the photo
 * fields from the message text and picks a local path. It loads the image with Glide, either from
 * a Firebase Storage reference when url has text or from that path otherwise. A tap opens
 * VisualizarImagem with the same source, and received messages that have a storage url also start
 * the BaixarFiles service.
 */
package com.talretia.clmchat.ViewHolders

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.talretia.clmchat.Utils.AppUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.storage.FirebaseStorage
import com.talretia.clmchat.Entidades.FotoMessage
import com.talretia.clmchat.Entidades.Mensagens
import com.talretia.clmchat.R
import com.talretia.clmchat.Servicos.BaixarFiles
import com.talretia.clmchat.VisualizarImagem
import java.io.File
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class ImagensViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val foto: ImageView
    val txtTexto: TextView
    val txtHora: TextView
    val fundo: View
    val btnStatus: ImageButton
    val root: LinearLayout
    val calendar = GregorianCalendar()
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    init {
        foto = itemView.findViewById(R.id.foto)
        txtTexto = itemView.findViewById<TextView>(R.id.txtTexto)
        txtHora = itemView.findViewById<TextView>(R.id.txtData)
        fundo = itemView.findViewById(R.id.fundo)
        btnStatus = itemView.findViewById(R.id.btnStatus)
        root = itemView.findViewById<LinearLayout>(R.id.root)


    }

    private fun bindFoto(mensagem: Mensagens) {
        // The photo fields are parsed from mensagem.message, so the message text carries the url,
        // the local paths and the caption.
        val fotoMessage = FotoMessage(mensagem.message)
        val path: String
        // For a sent photo, pathEnviado is used only when AppUtils.hasText accepts
        // it; otherwise url.
        path = if (mensagem.isISent) {
            if (AppUtils.hasText(fotoMessage.pathEnviado)) {
                fotoMessage.pathEnviado!!
            } else {
                // If url is null here, the !! throws NullPointerException.
                fotoMessage.url!!
            }
        } else {
            //Checar se o file recebido existe...
            if (!fotoMessage.pathRecebido.isNullOrBlank()) {
                // A received file is used only if its path is non-blank and the file exists on
                // disk; if the path is set but the file was deleted, url is used instead.
                val file = File(fotoMessage.pathRecebido!!)
                if (file.exists()) {
                    fotoMessage.pathRecebido!!
                } else {
                   fotoMessage.url!!
                }
            } else {
                fotoMessage.url!!
            }
        }

        // When hasText accepts url, the image loads from that Firebase Storage reference and path is
        // not used for display.
        if (AppUtils.hasText(fotoMessage.url)) {
            // The url is resolved as a child path under the storage root reference.
            val reference = FirebaseStorage.getInstance().reference.child(fotoMessage.url!!)
            Glide.with(context)
                .load(reference)
                .into(foto)

            // The click listener is reassigned on every bind so that a recycled row opens the
            // current message's image.
            itemView.setOnClickListener {
                context.startActivity(Intent(context, VisualizarImagem::class.java)
                    .putExtra("firebasePath", fotoMessage.url!!)
                    .putExtra("texto", fotoMessage.text))
            }

            // This runs on every bind of a received row that has a url, so binding the same
            // message again starts the service again.
            if (!mensagem.isISent) {
                val baixarFiles = Intent(context, BaixarFiles::class.java);
                baixarFiles.putExtra("mensagem", mensagem)
                context.startService(baixarFiles)
            }
        } else {
            // In this branch the viewer receives the extra "path" rather than "firebasePath",
            // which tells it the image is local.
            Glide.with(context).load(path).into(foto)
            itemView.setOnClickListener {
                context.startActivity(Intent(context, VisualizarImagem::class.java)
                    .putExtra("path", path)
                    .putExtra("texto", fotoMessage.text))
            }
        }
        // The caption is hidden with GONE so it takes no space when hasText rejects the text.
        txtTexto.visibility = if (AppUtils.hasText(fotoMessage.text)) View.VISIBLE else View.GONE
        txtTexto.text = fotoMessage.text
    }




    fun bind(mensagem: Mensagens) {
        // timeReceveid is shown as 24-hour time, for example 09:30.
        txtHora.text = simpleDateFormat.format(mensagem.timeReceveid)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (mensagem.isISent){
            // The status icon comes from AppUtils.statusIcon, for sent messages only.
            btnStatus.setImageResource(AppUtils.statusIcon(mensagem))
            val time= itemView.findViewById<LinearLayout>(R.id.time)
            time.gravity = Gravity.END
            params.gravity = Gravity.END
            root.gravity = Gravity.END
            // Visibility is set in both branches because recycled holders keep their previous
            // state.
            btnStatus.visibility = View.VISIBLE

        }else{
            params.gravity = Gravity.START
            val time= itemView.findViewById<LinearLayout>(R.id.time)
            time.gravity = Gravity.START
            root.gravity = Gravity.START
            // INVISIBLE keeps the icon's space so that sent and received rows lay out the same
            // way.
            btnStatus.visibility = View.INVISIBLE
        }

        val drawable: Drawable = context.resources.getDrawable(R.drawable.background_message)
        // SRC_IN keeps the drawable's shape from its alpha and paints it in mensagem.color, so the
        // bubble takes on the message's colour.
        drawable.colorFilter = (PorterDuffColorFilter(mensagem.color, PorterDuff.Mode.SRC_IN))
        fundo.background = drawable
        // The photo is bound last, after the alignment and background are set.
        bindFoto(mensagem)
    }

}
