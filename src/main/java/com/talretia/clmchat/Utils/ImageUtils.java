/*
 * Maps avatar codes and chat themes onto ImageViews. An avatar string that parses as an integer
 * selects a bundled drawable through getAvatarResId, and isAnimatedAvatar then chooses between a
 * GIF load through Glide and a plain image. Any other string is handed to Glide as the load model,
 * with the default drawable as placeholder or fallback. Theme pictures either load through Glide
 * for the "custom" theme or come from the theme's own resource, optionally with a fading mirror
 * image drawn below. getAvatarList gives the bundled avatars in id order.
 */
package com.talretia.clmchat.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talretia.clmchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.glide.GlideOptions;
import app.chat.model.ChatTheme;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public abstract class ImageUtils {

    /**
     * Resolves an avatar number to a drawable id. 0 means the default picture, and any other n
     * looks up a drawable named "av" + n at run time, so 7 gives av7. Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public static int getAvatarResId(Context context, int id) {
        if (id == 0) {
            return R.drawable.boneco;
        } else {
            return context.getResources().getIdentifier("av" + id, "drawable", context.getPackageName());
        }
    }

    public static void loadCircleAvatar(Context context, CircleImageView avatar, String av) {
        try {
            // A numeric string selects a bundled avatar; anything that fails to parse goes to the
            // catch branch and is loaded by Glide as given.
            int avId = Integer.parseInt(av);
            int resId = getAvatarResId(context, avId);
            if (isAnimatedAvatar(resId)) {
                // Animated avatars are GIF resources, decoded through asGif so their frames play.
                Glide.with(context).asGif().error(R.drawable.boneco).load(resId).into(avatar);
            } else {
                // A load still pending for a recycled view would overwrite this picture.
                Glide.with(context).clear(avatar);
                avatar.setImageResource(resId);
            }
        } catch (NumberFormatException e) {
            // Non-numeric values go to Glide unchanged, cropped to fill the circle, with the
            // default picture while loading and on failure.
            Glide.with(context).load(av).centerCrop().placeholder(R.drawable.boneco).error(R.drawable.boneco).into(avatar);
        }
    }

    /**
     * Resolves the avatar as loadAvatar does, but every branch uses DiskCacheStrategy.ALL and
     * shows the default picture while loading. The status background below is set as soon as the
     * load has started, so it appears before the asynchronous image arrives.
     */
    public static void loadAvatarWithStatus(Context context, ImageView avatar, String av, int status) {
        try {
            int avId = Integer.parseInt(av);
            int resId = getAvatarResId(context, avId);

            if (isAnimatedAvatar(resId)) {
                Glide.with(context).asGif().load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.boneco).error(R.drawable.boneco).into(avatar);
            } else {
                Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.boneco).error(R.drawable.boneco).into(avatar);
            }

        } catch (NumberFormatException e) {
            Glide.with(context).load(av).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.boneco).error(R.drawable.boneco).into(avatar);
        }
        // Status codes 0 to 3 each pick a background drawable behind the avatar. Code 3 also fades
        // the view to 30% opacity, and the others restore full opacity. Any other value changes
        // neither background nor alpha, so a reused view keeps whatever the previous call set.
        switch (status) {
            case 0:
                avatar.setBackgroundResource(R.drawable.av_online);
                avatar.setAlpha(1.0f);
                break;
            case 1:
                avatar.setBackgroundResource(R.drawable.av_ocupado);
                avatar.setAlpha(1.0f);
                break;
            case 2:
                avatar.setBackgroundResource(R.drawable.av_ausente);
                avatar.setAlpha(1.0f);
                break;
            case 3:
                avatar.setBackgroundResource(R.drawable.av_offline);
                avatar.setAlpha(0.3f);
                break;
        }

    }

    /**
     * Compares a resolved drawable id, not an avatar number, against the eight bundled avatars
     * that are GIFs: numbers 22, 28 to 31 and 37 to 39. Callers pass it the result of
     * getAvatarResId.
     */
    public static boolean isAnimatedAvatar(int resId) {
        return R.drawable.av22 == resId
                || R.drawable.av28 == resId
                || R.drawable.av29 == resId
                || R.drawable.av30 == resId
                || R.drawable.av31 == resId
                || R.drawable.av37 == resId
                || R.drawable.av38 == resId
                || R.drawable.av39 == resId;
    }

    /**
     * Bundled avatars load here with only an error fallback and no placeholder. Other values get a
     * center crop with rounded corners.
     */
    public static void loadAvatar(Context context, ImageView avatar, String av) {

        try {
            int avId = Integer.parseInt(av);
            int resId = getAvatarResId(context, avId);
            if (isAnimatedAvatar(resId)) {
                Glide.with(context).asGif().error(R.drawable.boneco).load(resId).into(avatar);
            } else {
                Glide.with(context).load(resId).error(R.drawable.boneco).into(avatar);
            }
        } catch (NumberFormatException e) {
            RequestBuilder<Drawable> request = Glide.with(context).load(av).diskCacheStrategy(DiskCacheStrategy.ALL);
            // The crop-and-round transformation is built on the first non-numeric load and kept in
            // the static field, and later calls reuse it. Radius 10 with margin 0 rounds all four
            // corners by 10 pixels.
            if (cornerTransform == null) {
                cornerTransform = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
            }
            // bitmapTransform applies the combined transformation in order, so the picture is
            // center-cropped first and its corners are cut afterwards.
            request.apply(GlideOptions.bitmapTransform(cornerTransform)).placeholder(R.drawable.boneco).error(R.drawable.boneco).into(avatar);

        }
    }

    /**
     * Null until loadAvatar first gets a non-numeric avatar; after that it is shared by every
     * later call and view.
     */
    public static MultiTransformation cornerTransform;


    /**
     * Shows the theme picture in a profile header. Custom themes load the theme's image through
     * Glide at screen width by 100 dp, and built-in themes use the theme's drawable. With
     * reflection set, the picture grows by half its height with an upside-down, fading copy of its
     * lower half.
     */
    public static void loadProfileImage(Activity activity, ImageView img, ChatTheme theme, boolean reflection) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;

        Resources r = activity.getResources();
        // Converts 100 dp to pixels, rounded to nearest: at density 2.0, 100 × 2.0 + 0.5 = 200.5,
        // truncated to 200.
        int px = (int) (100 * r.getDisplayMetrics().density + 0.5f);

        // Only a theme named "custom" loads through Glide; every other name uses the theme's
        // bundled resource.
        if (AppUtils.hasText(theme.getName()) && theme.getName().equals("custom")) {

            Glide.with(activity).asBitmap().load(theme.getImagem())
                    .apply(new RequestOptions().override(screenWidth, px))
                    .centerCrop().listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Changes to the views are posted to the UI thread.
                            activity.runOnUiThread(() -> {

                                img.setImageBitmap(resource);

                                // Reads the bitmap back from the view just set, so the reflection
                                // is built from the pixels actually on display.
                                Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();

                                if (reflection) {
                                    // Get the dimensions of the bitmap
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();

                                    // Create a matrix for the reflection
                                    Matrix matrix = new Matrix();
                                    // A vertical flip; createBitmap applies it to the cut-out
                                    // lower half, giving that half upside down.
                                    matrix.preScale(1, -1);

                                    // Create the reflected bitmap
                                    Bitmap reflectedBitmap = Bitmap.createBitmap(bitmap, 0, height / 2, width, height / 2, matrix, false);

                                    // Create a new image with extra space for the reflection
                                    Bitmap reflectionBitmap = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);

                                    // The output is 1.5 times the source height: a 200-row picture
                                    // gives 300 rows, with the original in rows 0 to 199.
                                    Canvas canvas = new Canvas(reflectionBitmap);
                                    canvas.drawBitmap(bitmap, 0, 0, null);

                                    // Draw a separator line between the original image and reflection
                                    Paint paintWhite = new Paint();
                                    // A 1-pixel band drawn with a default Paint marks the seam, so
                                    // the reflection starts one row lower.
                                    canvas.drawRect(0, height, width, height + 1, paintWhite);

                                    // Draw the reflected image below the separator
                                    canvas.drawBitmap(reflectedBitmap, 0, height + 1, null);

                                    // Create a gradient paint for the reflection
                                    Paint paint = new Paint();
                                    // The gradient runs from alpha 0x70, about 44%, at the seam to
                                    // fully transparent at the bottom. With DST_IN only the
                                    // gradient's alpha counts: it scales the pixels already drawn,
                                    // so the reflection fades out.
                                    paint.setShader(new LinearGradient(0, bitmap.getHeight(), 0, reflectionBitmap.getHeight() + 1, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                                    // Apply the gradient to the reflection
                                    canvas.drawRect(0, height, width, reflectionBitmap.getHeight() + 1, paint);

                                    // The composite replaces the plain bitmap, so the single
                                    // setImageBitmap call below shows either result.
                                    bitmap = reflectionBitmap;
                                }

                                // Center-crop is set only on this Glide path; the built-in branch
                                // keeps the view's own scale type.
                                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                img.setImageBitmap(bitmap);
                            });
                            // True marks the resource as handled, so Glide does not place it in
                            // img itself; the UI-thread task above does that.
                            return true;
                        }
                    }).into(img);

        } else {

            // Built-in themes decode the full-size resource on the calling thread before drawing
            // the reflection.
            if (reflection) {
                int imageRes = theme.getResourceImage();

                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageRes);

                // Get the dimensions of the bitmap
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Create a matrix for the reflection
                Matrix matrix = new Matrix();
                matrix.preScale(1, -1);

                // Create the reflected bitmap
                Bitmap reflectedBitmap = Bitmap.createBitmap(bitmap, 0, height / 2, width, height / 2, matrix, false);

                // Create a new image with extra space for the reflection
                Bitmap reflectionBitmap = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(reflectionBitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);

                // Draw a separator line between the original image and reflection
                Paint paintWhite = new Paint();
                // Here the seam is 4 pixels tall, so for a 200-row picture the reflection is drawn
                // from row 204.
                int lineSpacing = 4; // Height of the separator line
                canvas.drawRect(0, height, width, height + lineSpacing, paintWhite);

                // Draw the reflected image below the separator
                canvas.drawBitmap(reflectedBitmap, 0, height + lineSpacing, null);

                // Create a gradient paint for the reflection
                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0, bitmap.getHeight(), 0, reflectionBitmap.getHeight() + lineSpacing, 0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // Apply the gradient to the reflection
                canvas.drawRect(0, height, width, reflectionBitmap.getHeight() + lineSpacing, paint);

                img.setImageBitmap(reflectionBitmap);
            } else {
                // Without reflection the resource is set directly and no bitmap is decoded here.
                img.setImageResource(theme.getResourceImage());
            }
        }

    }

    /**
     * Fills a cover view from a theme. A null theme, or one without a name, is replaced by a theme
     * built from the default cover before anything is read from it.
     */
    public static void loadCoverImage(@NonNull ImageView coverImg, ChatTheme theme) {

        if (theme == null || !AppUtils.hasText(theme.getName())) {
            theme = new ChatTheme(ChatTheme.getDefaultCover());
        }

        // Returns before Glide.with(coverImg) is asked for a context the view does not have.
        if (coverImg.getContext() == null) return;

        // The load follows the lifecycle of the fragment or activity that hosts the view.
        if (theme.getName().equals("custom")) {
            // Custom themes load their image with a center crop and a fixed error drawable;
            // built-in themes set their resource directly.
            Glide.with(coverImg).load(theme.getImagem()).centerCrop().error(R.drawable.testeste).into(coverImg);
        } else {
            coverImg.setImageResource(theme.getResourceImage());
        }
    }

    /**
     * Returns a new list of the 41 selectable avatars in id order. Position i is the number that
     * getAvatarResId resolves to the same drawable: index 0 is the default picture and index n is
     * avn, for n from 1 to 40.
     */
    public static List<Integer> getAvatarList() {

        List<Integer> list = new ArrayList<>();

        list.add(R.drawable.boneco);
        list.add(R.drawable.av1);
        list.add(R.drawable.av2);
        list.add(R.drawable.av3);
        list.add(R.drawable.av4);
        list.add(R.drawable.av5);
        list.add(R.drawable.av6);
        list.add(R.drawable.av7);
        list.add(R.drawable.av8);
        list.add(R.drawable.av9);
        list.add(R.drawable.av10);
        list.add(R.drawable.av11);
        list.add(R.drawable.av12);
        list.add(R.drawable.av13);
        list.add(R.drawable.av14);
        list.add(R.drawable.av15);
        list.add(R.drawable.av16);
        list.add(R.drawable.av17);
        list.add(R.drawable.av18);
        list.add(R.drawable.av19);
        list.add(R.drawable.av20);
        list.add(R.drawable.av21);
        list.add(R.drawable.av22);
        list.add(R.drawable.av23);
        list.add(R.drawable.av24);
        list.add(R.drawable.av25);
        list.add(R.drawable.av26);
        list.add(R.drawable.av27);
        list.add(R.drawable.av28);
        list.add(R.drawable.av29);
        list.add(R.drawable.av30);
        list.add(R.drawable.av31);
        list.add(R.drawable.av32);
        list.add(R.drawable.av33);
        list.add(R.drawable.av34);
        list.add(R.drawable.av35);
        list.add(R.drawable.av36);
        list.add(R.drawable.av37);
        list.add(R.drawable.av38);
        list.add(R.drawable.av39);
        list.add(R.drawable.av40);

        return list;
    }

}
