/*
 * Binds live-room list items into cards with a status or viewer-count badge, a circular avatar, a
 * background image, the shop name and the room title. Status "201" selects the not-live
 * presentation. iv_bg is the only child-click target.
 */
package com.fenronex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

public class LiveHotAdapter extends BaseQuickAdapter<LiveListItemEntity, BaseViewHolder> {

    public LiveHotAdapter(List<LiveListItemEntity> data) {
        super(R.layout.adapter_live_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListItemEntity item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_head = helper.getView(R.id.iv_head);
        // Status "201" shows a fixed not-yet-live label on one badge background and hides the
        // animation. Any other status formats the popularity count as a large number followed by
        // an onlookers suffix, uses the other background and shows the animation.
        if (item.getLiveStatus().equals("201")){
            helper.setText(R.id.tv_number, "暂未开播");
            helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_transparent_radius_4);
            helper.setGone(R.id.lottie_likeanim,false);
        }else {
            helper.setText(R.id.tv_number, StringUtils.formatBigNum(Integer.valueOf(item.getPopularity()))+"围观");
            helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_transparent_radius);
            helper.setGone(R.id.lottie_likeanim,true);
        }
        ImageLoader.loadCircleImage(iv_head, item.getShopAvatar());

        // The background falls back to the avatar URL when the room has no cover. A cover URL gets
        // a suffix appended, while the avatar fallback is used as is.
        String rightImage = item.getShopAvatar();
        if (!StringUtils.isEmpty(item.getRoomCover())){
            rightImage = item.getRoomCover()+"!sq750";
        }
        ImageLoader.loadImage(iv_bg, rightImage);

        helper.setText(R.id.tv_name, StringUtils.getValue(item.getShopName()));
        helper.setText(R.id.tv_conext, StringUtils.getValue(item.getRoomTitle()));
        helper.addOnClickListener(R.id.iv_bg);
    }
}
