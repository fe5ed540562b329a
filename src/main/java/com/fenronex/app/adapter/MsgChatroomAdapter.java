/*
 * Places chat messages on the left or the right according to each entity's item type, with 0 and 1
 * mapping to the left and right layouts registered in the constructor. Both branches put getMsg()
 * into tv_context, so the two layouts differ only in how they look. No click targets are
 * registered.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.MsgChatroomLeftEntity;

import java.util.List;

public class MsgChatroomAdapter extends BaseMultiItemQuickAdapter<MsgChatroomLeftEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public MsgChatroomAdapter(List<MsgChatroomLeftEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_chatroom_left);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_chatroom_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgChatroomLeftEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                holder.setText(R.id.tv_context, item.getMsg());
                break;
            case TYPE_LEVEL_1:
                holder.setText(R.id.tv_context, item.getMsg());
                break;
        }
    }
}
