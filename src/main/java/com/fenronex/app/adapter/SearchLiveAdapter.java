/*
 * Binds live-room search results: shop avatar, shop name and room title. It toggles the like
 * animation by live status and exposes the whole ll_all row as a click target for the host's
 * child-click listener.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

/**
 * @Describe：直播
 */
public class SearchLiveAdapter extends BaseQuickAdapter<LiveListItemEntity, BaseViewHolder> {

    public SearchLiveAdapter(List<LiveListItemEntity> data) {
        super(R.layout.adapter_seach_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListItemEntity item) {
        ImageLoader.loadImage(helper.getView(R.id.iv_head), item.getShopAvatar());
        // Text fields pass through StringUtils.getValue, while getLiveStatus below is compared
        // directly and must not be null.
        helper.setText(R.id.tv_name, StringUtils.getValue(item.getShopName()));
        helper.setText(R.id.tv_number, StringUtils.getValue(item.getRoomTitle()));

        // Live status "201" (ended) hides the like animation; every other status shows it.
        // setGone(id, true) means visible.
        if (item.getLiveStatus().equals("201")) {
            helper.setGone(R.id.lottie_likeanim, false);
        } else {
            helper.setGone(R.id.lottie_likeanim, true);
        }

        helper.addOnClickListener(R.id.ll_all);
    }
}
