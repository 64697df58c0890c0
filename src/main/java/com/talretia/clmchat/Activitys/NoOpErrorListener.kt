/*
 * Volley error listener that discards every error, so failed requests pass silently.
 */
package com.talretia.clmchat.Activitys

import com.android.volley.Response
import com.android.volley.VolleyError

object NoOpErrorListener : Response.ErrorListener
{
    override fun onErrorResponse(error: VolleyError?)
    {
        // do nothing
    }
}
