package com.hjq.image;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the hjq image library (not served here): hands every load on to Glide 4.8.
 */
public final class ImageLoader {

    private ImageLoader() {}

    /** Sets Glide up early, so the first load does not pay for it. */
    public static void init(Application application) {
        Glide.get(application);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, int resourceId) {
        Glide.with(view.getContext()).load(resourceId).into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadCircleImage(ImageView view, int resourceId) {
        Glide.with(view.getContext()).load(resourceId).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Centre-crops and rounds the corners by radius dp. */
    public static void loadRoundImage(ImageView view, String url, float radius) {
        int px = (int) (radius * view.getResources().getDisplayMetrics().density);
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(px, 1))))
                .into(view);
    }

    /** Clears Glide's memory cache now and its disk cache on a background thread. */
    public static void clear(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
