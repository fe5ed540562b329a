/*
 * Binds browsing-history entries to one of two row layouts, chosen by each entity's item type.
 * Both types fill the same avatar, shop name, room title and category views. Both hide the
 * category tag when it is empty and hide the animation when the live status is 201. Only type 0
 * also sets the time label. Each type registers a different container id for child clicks, so the
 * host's child-click listener must check both ids.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.fenronex.app.R;
import com.fenronex.app.entity.FootprintEntity;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxTimeTool;

import java.util.List;

public class FootprintAdapter extends BaseMultiItemQuickAdapter<FootprintEntity, BaseViewHolder> {

    /**
     * Item type values that FootprintEntity.getItemType() returns; each maps to the layout
     * registered for it in the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public FootprintAdapter(List<FootprintEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_one_foot);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_more_foot);
    }

    @Override
    protected void convert(BaseViewHolder holder, FootprintEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                // The stored date is compared as yyyyMMdd text. If it equals today's date the
                // label reads today, and if it equals yesterday's it reads yesterday. Otherwise it
                // is parsed and reformatted with dots, so eight digits of year, month and day
                // become year.month.day.
                holder.setText(R.id.tv_time,
                        !StringUtils.isEmpty(item.getHisDate()) && item.getHisDate().equals(RxTimeTool.getCurrentDateTime("yyyyMMdd"))?"今天"
                                : !StringUtils.isEmpty(item.getHisDate()) && item.getHisDate().equals(RxTimeTool.getYestoryDate("yyyyMMdd"))?"昨天"
                                :RxTimeTool.getDate(RxTimeTool.string2Timestamp("yyyyMMdd",item.getHisDate()),"yyyy.MM.dd"));
                // A fixed suffix is appended to the avatar URL before loading; the type 1 branch
                // appends the same suffix.
                ImageLoader.loadImage(holder.getView(R.id.iv_head), item.getShopAvatar()+"!sq128");
                holder.setText(R.id.tv_name, StringUtils.getValue(item.getShopName()));
                holder.setText(R.id.tv_number, StringUtils.getValue(item.getRoomTitle()));
                holder.setText(R.id.tv_type, StringUtils.getValue(item.getCategoryName()));
                // setGone(id, true) shows the view and setGone(id, false) removes it from layout,
                // so an empty category hides the tag. Both outcomes are set on every bind because
                // holders are recycled.
                if (StringUtils.isEmpty(item.getCategoryName())){
                    holder.setGone(R.id.tv_type, false);
                }else {
                    holder.setGone(R.id.tv_type, true);
                }

                // Live status 201 hides the animation view; any other value shows it.
                if (item.getLiveStatus()== 201){
                    holder.setGone(R.id.lottie_likeanim, false);
                }else {
                    holder.setGone(R.id.lottie_likeanim, true);
                }
                // Type 0 rows report child clicks from ll_all, while type 1 rows use rl_alal.
                holder.addOnClickListener(R.id.ll_all);
                break;
            case TYPE_LEVEL_1:
                ImageLoader.loadImage(holder.getView(R.id.iv_head), item.getShopAvatar()+"!sq128");
                holder.setText(R.id.tv_name, StringUtils.getValue(item.getShopName()));
                holder.setText(R.id.tv_number, StringUtils.getValue(item.getRoomTitle()));
                holder.setText(R.id.tv_type, StringUtils.getValue(item.getCategoryName()));
                if (StringUtils.isEmpty(item.getCategoryName())){
                    holder.setGone(R.id.tv_type, false);
                }else {
                    holder.setGone(R.id.tv_type, true);
                }
                if (item.getLiveStatus()== 201){
                    holder.setGone(R.id.lottie_likeanim, false);
                }else {
                    holder.setGone(R.id.lottie_likeanim, true);
                }
                holder.addOnClickListener(R.id.rl_alal);
                break;
        }
    }
}
