package com.talretia.clmchat.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.core.util.Consumer;
import androidx.room.Room;

import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzbaj;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdri;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;
import com.talretia.clmchat.Entidades.Friends;
import com.talretia.clmchat.Entidades.Mensagens;
import com.talretia.clmchat.Entidades.Pessoa;
import com.talretia.clmchat.R;

import app.chat.callback.ImageLoadListener;
import app.chat.callback.InactivityTask;
import app.chat.callback.ResponseCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONObject;

import ads.client.CreatorLoadException;

/**
 * The app's shared static helpers.
 */
public final class AppUtils {

    /** Retry policy shared by the people search. */
    public static RetryPolicy searchRetryPolicy;
    /** Request queue shared by the people search. */
    public static RequestQueue searchQueue;

    /**
     * The array index is the stored FONTE value, so reordering these entries changes how saved
     * preferences and messages are drawn.
     */
    private static final Typeface[] FONTS = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    private AppUtils() {
    }

    /** True when the text is neither null nor empty. */
    public static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when the phrase is a song: it starts with "♪♫" and ends with "♫♪". */
    public static boolean isSong(String frase) {
        return frase != null && frase.startsWith("♪♫") && frase.endsWith("♫♪");
    }

    /** Opens the local database; the caller closes it. */
    public static Banco openDatabase(Context context) {
        // Every call builds a new Room instance over the "amigos" file. Whoever opens it must
        // close it.
        return Room.databaseBuilder(context, Banco.class, "amigos").build();
    }

    /** The Realtime Database node of the conversation with this friend. */
    public static DatabaseReference conversation(Friends friend) {
        return FirebaseDatabase.getInstance().getReference().child("conversas").child(friend.getParaId());
    }

    /** The Realtime Database node where others post typing events for the signed-in user. */
    public static DatabaseReference typingEvents() {
        // App.currentUser must be set before this is called.
        return typingEvents(App.currentUser.getId());
    }

    /** The typing-event node of the given user. */
    public static DatabaseReference typingEvents(int userId) {
        return FirebaseDatabase.getInstance().getReference().child("notificacoes").child(String.valueOf(userId));
    }

    /** The status icon of a sent message: waiting, sent, received or read. */
    public static int statusIcon(Mensagens mensagens) {
        // The most advanced status wins. A message marked read shows as read whatever its other
        // flags say.
        if (mensagens.isVisualizada()) return R.drawable.ic_visualizada;
        if (mensagens.isReceived()) return R.drawable.ic_recebida;
        if (mensagens.isEnviado()) return R.drawable.ic_check_black_24dp;
        return R.drawable.ic_aguardando;
    }

    /** Shows the message in its sender's font, colour and style. */
    public static void applyStyle(TextView textView, Mensagens mensagens) {
        // Bold and italic combine bitwise: BOLD | ITALIC = 1 | 2 = 3, which is BOLD_ITALIC.
        int style = (mensagens.isNegrito() ? Typeface.BOLD : 0) | (mensagens.isItalico() ? Typeface.ITALIC : 0);
        // Negative indices become 0 and larger ones wrap around. For example, font 5 uses
        // FONTS[1].
        textView.setTypeface(FONTS[Math.max(0, mensagens.getFont()) % FONTS.length], style);
        textView.setTextColor(mensagens.getColor());
        // Both flags are cleared first, so a reused TextView does not keep the underline or strike
        // of an earlier message.
        int flags = textView.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        if (mensagens.isSublinhado()) flags |= Paint.UNDERLINE_TEXT_FLAG;
        if (mensagens.isRiscado()) flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        textView.setPaintFlags(flags);
    }

    /** The web addresses found in the text, in order. */
    public static List<String> findUrls(String text) {
        List<String> urls = new ArrayList<>();
        // text must not be null, since the matcher cannot be built on null.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) urls.add(matcher.group());
        return urls;
    }

    /** The colour with its red, green and blue scaled by the factor. */
    public static int scaleColor(int color, float factor) {
        // Each channel is clamped at 255 when the factor is above 1, and alpha is kept. For
        // example, #1aa18d at 1.2 becomes red 31, green 193, blue 169.
        return Color.argb(Color.alpha(color), Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)), Math.min(255, Math.round(Color.blue(color) * factor)));
    }

    /** The ad request every banner and interstitial loads. */
    public static AdRequest newAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Decodes the image file scaled down so that its longer side is at most max pixels. */
    public static Bitmap decodeScaled(String path, int max) {
        Bitmap bitmap;
        try {
            // The file is opened twice, once for the bounds and once for the pixels. An
            // IOException on either returns null.
            bitmap = decodeScaled(() -> new FileInputStream(path), max);
        } catch (IOException e) {
            return null;
        }
        // inSampleSize only halves, so the result can still exceed max. For example, 3000x2000
        // with max 1280 decodes at 1500x1000 and is then scaled by 0.853 to 1280x853.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= max) return bitmap;
        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** Reads the picture twice: first its size, then scaled down by a power of two. */
    public static Bitmap decodeScaled(Opener opener, int max) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first reading uses up its stream, so the opener is called again for the second.
        try (InputStream in = opener.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubling continues only while one more halving would stay at or above max, so the
        // decoded longer side is never below max. When the bounds could not be read, outWidth is
        // -1 and the size stays 1.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        try (InputStream in = opener.open()) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Opens the picture's bytes, once for each reading. */
    public interface Opener {
        InputStream open() throws IOException;
    }

    /** One swatch, 32 dp square, for each colour in the picker; a tap hands its colour on. */
    public static void addSwatches(LinearLayout colorPicker, List<Integer> cores, Consumer<Integer> escolher) {
        // 32 dp is converted to pixels for the current density. The margins below are raw pixels.
        int tamanho = Math.round(32 * colorPicker.getResources().getDisplayMetrics().density);
        for (int cor : cores) {
            View swatch = new View(colorPicker.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tamanho, tamanho);
            params.setMargins(4, 8, 4, 8);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(cor);
            // Each listener captures its own colour from the loop.
            swatch.setOnClickListener(v -> escolher.accept(cor));
            colorPicker.addView(swatch);
        }
    }

    /** Hands the profile in the response to the callback, or the parse error. */
    public static void deliverProfile(ResponseCallback callback, String response) {
        Pessoa pessoa;
        try {
            // Gson reports malformed JSON as unchecked exceptions, so those go to onError. A
            // "null" or empty body gives a null Pessoa passed to onResponse.
            pessoa = new Gson().fromJson(response, Pessoa.class);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onResponse(pessoa);
    }

    /** Hands the friendship check's answer ("true" or "false") to the callback. */
    public static void deliverFriendship(ImageLoadListener callback, String response) {
        // parseBoolean ignores case, and any text other than "true" counts as false. A null
        // response throws here.
        callback.onResult(Boolean.parseBoolean(response.trim()));
    }

    /** Runs the task when the location document is missing. */
    public static void runIfMissing(InactivityTask task, DocumentSnapshot snapshot) {
        // The task runs only when the document does not exist. An existing document does nothing.
        if (!snapshot.exists()) task.execute();
    }

    // used by the ads client
    private static final String ADS_TAG = "Ads";

    /** True when verbose ads logging is on. */
    public static boolean isVerboseLogging() {
        // Controlled by the system log level set for the "Ads" tag.
        return Log.isLoggable(ADS_TAG, Log.VERBOSE);
    }

    public static void logError(String message, Throwable error) {
        Log.e(ADS_TAG, message, error);
    }

    public static void logInfo(String message) {
        Log.i(ADS_TAG, message);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(ADS_TAG, message, error);
    }

    public static void logWarning(String message) {
        Log.w(ADS_TAG, message);
    }

    public static void logError(String message) {
        Log.e(ADS_TAG, message);
    }

    /** The future's value, waiting for it if needed. */
    public static <T> T getDone(zzdri<T> future) {
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Both an interrupted wait and a failed future surface as IllegalStateException, with
            // the cause attached.
            throw new IllegalStateException(e);
        }
    }

    /** A future that already holds the value. */
    public static <T> zzdri<T> immediateFuture(T value) {
        zzbaj<T> future = new zzbaj<>();
        future.set(value);
        return future;
    }

    /** A future that already failed with the error. */
    public static <T> zzdri<T> failedFuture(Throwable error) {
        zzbaj<T> future = new zzbaj<>();
        future.setException(error);
        return future;
    }

    /** Makes the call on the listener held by the reference, if there is one. */
    public static <T> void callListener(AtomicReference<T> reference, zzdej<T> call) {
        T listener = reference.get();
        if (listener != null) {
            try {
                // Only RemoteException is caught and logged. Anything else the call throws reaches
                // the caller.
                call.zzp(listener);
            } catch (RemoteException e) {
                logWarning("#007 Could not call remote method.", e);
            }
        }
    }

    /** The numeric code of a legacy ad error. */
    public static int errorCodeOf(com.google.ads.AdRequest.ErrorCode errorCode) {
        // The code is the constant's position in the enum, so reordering the constants changes the
        // codes.
        return errorCode.ordinal();
    }

    /** Loads the named module class from the app and hands its binder to the factory. */
    public static <T> T loadCreator(Context context, String className, Function<IBinder, T> factory) throws CreatorLoadException {
        try {
            // The class must have an accessible no-argument constructor and implement IBinder.
            // Otherwise the failure is wrapped below.
            IBinder binder = (IBinder) context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
            return factory.apply(binder);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // Reflection failures and a wrong type are both reported as CreatorLoadException
            // naming the class.
            throw new CreatorLoadException("Could not load " + className, e);
        }
    }

    /** The package name and version, as a bundle. */
    public static Bundle packageBundle(Context context, String packageName, String versionCode) {
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        bundle.putString("version_code", versionCode);
        return bundle;
    }

    // Signals for the ad service: none is sent, so none is collected.
    public static JSONObject assetViewSignal(Context context, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> clickableViews, View adView) {
        return new JSONObject();
    }

    public static JSONObject adViewSignal(Context context, View adView) {
        return new JSONObject();
    }

    public static JSONObject scrollViewSignal(View adView) {
        return new JSONObject();
    }

    public static JSONObject lockScreenSignal(Context context, View adView) {
        return new JSONObject();
    }

    public static JSONObject clickSignal(View view, Context context, MotionEvent touch, JSONObject clickConfig) {
        return new JSONObject();
    }
}
