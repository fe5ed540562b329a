/*
 * Shows one review image per cell of the shop review image strip, reusing the adapter_photo
 * layout.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.CommentImagesEntity;
import com.fenronex.app.other.CustomRoundAngleImageView;

import java.util.List;

/**
 * @Describe 店铺评论
 */
public class ShopEvaluationMoreAdapter extends BaseQuickAdapter<CommentImagesEntity, BaseViewHolder> {

    public ShopEvaluationMoreAdapter(List<CommentImagesEntity> data) {
        super(R.layout.adapter_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentImagesEntity item) {
        CustomRoundAngleImageView imageView = helper.getView(R.id.iv_delete);
        ImageLoader.loadImage(imageView,item.getSrc());
        // Hides rl_all in the shared adapter_photo layout, which PostEvalusationPhotoAdapter
        // leaves as laid out.
        helper.setGone(R.id.rl_all,false);
    }
}
