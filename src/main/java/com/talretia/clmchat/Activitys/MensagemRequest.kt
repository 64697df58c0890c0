/*
 * Volley string request that sends a message as form fields: the kind in tipo, the message's
 * string form in data and its recipient in to.
 */
package com.talretia.clmchat.Activitys

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.talretia.clmchat.Entidades.Mensagens

import java.util.HashMap

internal class MensagemRequest(
    private val tipo: String,
    private val mensagem: Mensagens,
    method: Int,
    url: String?,
    listener: Response.Listener<String>?,
    errorListener: Response.ErrorListener?
) : StringRequest(
    method, url, listener,
    errorListener
) {
    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["tipo"] = tipo
        // The server receives whatever format Mensagens.toString produces.
        params["data"] = mensagem.toString()
        params["to"] = mensagem.para.toString()
        return params
    }
}
