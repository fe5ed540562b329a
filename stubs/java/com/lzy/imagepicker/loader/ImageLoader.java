package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Stand-in for the ImagePicker library (not served here): loads local pictures into the picker's views. */
public interface ImageLoader extends Serializable {

    /** A thumbnail in the picker's grid. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** A full-size preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
