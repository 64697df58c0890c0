package com.talretia.clmchat.Core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;
import com.vanniktech.emoji.EmojiManager;

import app.chat.model.UserSession;
import app.emoji.AppEmojiProvider;

import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the request queue and the signed-in user, and loads the saved session
 * before any screen runs.
 */
public class App extends Application {

    /** System property that points every backend host and the photo address at one server. */
    public static final String SERVER_PROPERTY = "clmchat.server";
    /**
     * Only URLs whose host is in this list, or ends in ".appspot.com", are sent to the server set
     * by SERVER_PROPERTY.
     */
    private static final List<String> SERVER_HOSTS = Arrays.asList("backend.example", "api.example",
            "chat-backend.example", "chat-api.example", "search-api.example", "profiles-server.example",
            "notify-service.example", "203.0.113.10");

    public static App instance;
    public static RequestQueue requestQueue;
    public static UserSession session;
    public static Pessoa currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // HurlStack passes every request URL through serverUrl before opening the connection, so
        // the server property covers all queued requests.
        requestQueue = Volley.newRequestQueue(this, new HurlStack(App::serverUrl));
        EmojiManager.install(new AppEmojiProvider());
        // The saved session is loaded here, before any activity starts, so screens can read it
        // straight away.
        UserSession.getUserSave(this);
    }

    /** The address on the server set by {@link #SERVER_PROPERTY}; unchanged when it is unset. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A null URL is returned as null, and without the property the URL is left as it is.
        if (server == null || url == null) return url;
        Uri uri = Uri.parse(url);
        // String.valueOf turns a missing host into "null", which matches nothing, so such a URL is
        // left alone.
        if (!SERVER_HOSTS.contains(uri.getHost()) && !String.valueOf(uri.getHost()).endsWith(".appspot.com")) return url;
        return server + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }

    public static void addToRequestQueue(Request<?> request) {
        // requestQueue is set in onCreate, so this only works once the application has been
        // created.
        requestQueue.add(request);
    }

    /** DESIGN/DARKMODE: 0 follows the system, 16 is off, 32 is on. */
    public static boolean isDarkMode(Context context) {
        int mode = context.getSharedPreferences("DESIGN", Context.MODE_PRIVATE).getInt("DARKMODE", 0);
        // With 0, the masked system value decides: 32 is dark, while 16 or an undefined 0 is not.
        if (mode == 0)
            mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void openTerms(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.termos_url))));
    }
}
