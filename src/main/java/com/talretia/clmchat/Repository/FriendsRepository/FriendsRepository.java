package com.talretia.clmchat.Repository.FriendsRepository;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Entidades.Pessoa;

import app.glide.DefaultPolicy;

import java.util.ArrayList;

/**
 * Loads someone's friends from the server as a list of people. Only lambdas here: the anonymous
 * class name FriendsRepository$1 is taken by the list's TypeToken.
 */
public class FriendsRepository {

    public void getFriends(int id, Response.Listener<ArrayList<Pessoa>> listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.GET, "https://backend.example/amigos/" + id,
                response -> listener.onResponse(new Gson().fromJson(response, new FriendsRepository$1().getType())),
                errorListener);
        request.setRetryPolicy(new DefaultPolicy());
        App.requestQueue.add(request);
    }
}
