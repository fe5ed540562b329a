/*
 * Holds one chatroom message text and reports item type 1 for every instance, so all such rows use
 * one layout.
 */
package com.fenronex.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *  直播间存储消息数据
 * 必须实现MultiItemEntity  简单说就是一个多布局
 */


public class MsgChatroomEntity implements MultiItemEntity {



    public String context;













    public MsgChatroomEntity(String context) {
        this.context = context;
    }


    @Override
    public int getItemType() {

            return 1;


    }
}
