/*
 * Pages through a list of image URLs, creating a zoomable PhotoView for each page, adding it to
 * the container and removing it when the pager destroys that page. The view itself is the page
 * key, which isViewFromObject checks by identity. Tapping any image finishes the hosting activity.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 *    图片预览适配器
 */
public final class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Activity mActivity;
    private List<String> mData;

    public PhotoPagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh view is built on every instantiation with nothing cached, so a page is reloaded
        // whenever the pager re-creates it.
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        ImageLoader.loadImage(photoView,
                mData.get(position));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Every page shares this listener, so a tap on any image closes the activity.
        mActivity.finish();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
