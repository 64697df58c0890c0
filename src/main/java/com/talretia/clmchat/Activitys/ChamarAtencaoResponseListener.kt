/*
 * Volley string response listener that ignores every reply body, including null.
 */
package com.talretia.clmchat.Activitys

import com.android.volley.Response

internal object ChamarAtencaoResponseListener :Response.Listener<String>{
    override fun onResponse(response: String?) {
    }
}
