/*
 * Binds shop review rows: circular reviewer avatar, nickname, review text, creation time, and a
 * horizontal strip of review images through ShopEvaluationMoreAdapter. The strip is shown only
 * when the image list is non-empty, yet its layout manager and adapter are set on every bind.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.CommentListEntity;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxTimeTool;

import java.util.List;

/**
 * @Describe 店铺评论
 */
public class ShopEvaluationAdapter extends BaseQuickAdapter<CommentListEntity, BaseViewHolder> {
    /**
     * Context for the image strip's horizontal layout manager.
     */
    private Activity mActivity;

    public ShopEvaluationAdapter(List<CommentListEntity> data, Activity mActivity) {
        super(R.layout.adapter_shop_evaluation, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity item) {
        ImageLoader.loadCircleImage(helper.getView(R.id.iv_head), item.getUserAvatar());
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getUserNick()));
        helper.setText(R.id.tv_context, StringUtils.getValue(item.getCommentContent()));
        // Long.valueOf parses getCommentCreateTime, so it must be a numeric millisecond string for
        // RxTimeTool to format; null or non-numeric text throws NumberFormatException.
        helper.setText(R.id.tv_time, StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(item.getCommentCreateTime()))));

        if (item.getmCommentImages() != null && item.getmCommentImages().size() > 0) {
            // setGone(id, true) shows the view: a list of 2 images shows the strip, and a null or
            // empty list hides it.
            helper.setGone(R.id.recyclerView, true);

        } else {
            helper.setGone(R.id.recyclerView, false);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and adapter on each bind make the strip show this row's images, not
        // those of the row the view was recycled from.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ShopEvaluationMoreAdapter(item.getmCommentImages()));
    }
}
