/*
 * Shows a screen with a vertical FAQ list filled by FaqAdapter, and irFacebook opens an external
 * web page from a view's click.
 */
package com.talretia.clmchat.Activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talretia.clmchat.Adapters.FaqAdapter
import com.talretia.clmchat.R

class AboutAppActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sobre)
        val rcFaq = findViewById<RecyclerView>(R.id.rcFaq)
        // Fixed size lets the list skip re-measuring itself when adapter contents change, since
        // its own size doesn't depend on them.
        rcFaq.setHasFixedSize(true)
        // The false keeps items in normal top-to-bottom order.
        rcFaq.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        rcFaq.setAdapter(FaqAdapter(this))
    }

    fun irFacebook(view: View) {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://www.facebook.com/examplepage"
            )
        )
        // ACTION_VIEW with an https URI lets the system pick a handling app; startActivity throws
        // ActivityNotFoundException if none exists.
        startActivity(intent)
    }
}
