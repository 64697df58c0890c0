/*
 * Shows a dialog that greets the signed-in user by first name, plays a randomly chosen animation
 * loaded from a URL, and opens outside links or a share sheet from three tappable views.
 * onCreateView inflates the layout. onViewCreated then finds the views, fills in the greeting,
 * picks the animation and registers the fragment as the click listener for those three views.
 * onClick builds an intent for whichever of them was tapped and starts it.
 */
package app.chat.friends

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.chat.model.UserSession
import com.airbnb.lottie.LottieAnimationView
import com.talretia.clmchat.R
import java.text.MessageFormat
import kotlin.random.Random

class WhatsNewDialog: DialogFragment(), View.OnClickListener {
    var lottieView: LottieAnimationView? = null
    var txtLabelTitleHello: TextView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_whats_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the window background transparent so that only what the layout itself draws is
        // visible around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        lottieView = view?.findViewById(R.id.lootie)
        txtLabelTitleHello = view.findViewById(R.id.txt_label_title_hello)

        var name = UserSession.getInstance().nome
        // Splits on single spaces, so "Ana Maria Souza" gives ["Ana", "Maria", "Souza"], while a
        // leading space gives an empty first piece and therefore an empty name.
        var names = name?.split(" ")
        // A null nome takes the else branch; split never returns an empty list.
        if (names?.isNotEmpty() == true){
            // The first piece fills argument {0} of the formatted string resource through
            // MessageFormat.
            txtLabelTitleHello?.text = MessageFormat.format(resources.getString(R.string.hello_name_formatted), names[0])
        }else{
            txtLabelTitleHello?.setText(R.string.hello)
        }

        val urls = resources.getStringArray(R.array.animations_url)

        // Random.nextInt(size) picks an index from 0 to size-1, so each entry is equally likely;
        // an empty array makes nextInt throw IllegalArgumentException.
        val ramdomAnimation = urls[Random.nextInt(urls.size)]
        lottieView?.setAnimationFromUrl(ramdomAnimation)

        view?.findViewById<View>(R.id.lottie_facebook)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.lottie_googleplay)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.btn_share)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        var intent: Intent? = null
        when(view?.id){
            R.id.lottie_facebook ->  {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleapp"))
            }

            R.id.lottie_googleplay ->  {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp"))

            }

            R.id.btn_share ->  {
                // ACTION_SEND with type text/plain lets the system offer any app that accepts
                // shared text, which receives EXTRA_TEXT.
                intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, "Download CLM : https://play.google.com/store/apps/details?id=com.example.sampleapp")
                intent.type = "text/plain"
            }
        }

        startActivity(intent)
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
