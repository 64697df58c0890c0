/*
 * Fetches a person's friend list from the backend with a Volley GET and hands it to the caller as
 * Pessoa objects. The request goes onto the app-wide queue with DefaultPolicy retries, and the
 * caller's listeners receive either the parsed list or the Volley error.
 */
package com.talretia.clmchat.Repository.FriendsRepository;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Pessoa;

import app.glide.DefaultPolicy;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Loads someone's friends from the server as a list of people.
 */
public class FriendsRepository {

    /**
     * A generic list type for Gson, since ArrayList<Pessoa>.class cannot carry the element type.
     */
    public static final Type PEOPLE = new TypeToken<ArrayList<Pessoa>>() {
    }.getType();

    public void getFriends(int id, Response.Listener<ArrayList<Pessoa>> listener, Response.ErrorListener errorListener) {
        // The id is appended to the path, and the body is parsed as a JSON array of people inside
        // the success callback.
        StringRequest request = new StringRequest(Request.Method.GET, "https://backend.example/amigos/" + id,
                response -> listener.onResponse(new Gson().fromJson(response, PEOPLE)),
                errorListener);
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }
}
