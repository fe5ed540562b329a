/*
 * Shows one picked photo URL per cell of the review form's photo strip, loading it into the
 * iv_delete image view.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.other.CustomRoundAngleImageView;

import java.util.List;

/**
 * @Describe 发布评论
 */
public class PostEvalusationPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PostEvalusationPhotoAdapter(List<String> data) {
        super(R.layout.adapter_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CustomRoundAngleImageView imageView = helper.getView(R.id.iv_delete);
        ImageLoader.loadImage(imageView,item);
        // Makes iv_head a clickable child, so PostEvaluationAdapter's child-click listener gets
        // the tap with this cell's position and deletes that photo.
        helper.addOnClickListener(R.id.iv_head);
    }
}
