/*
 * Renders live-room chat messages into one text view, styled by message type. The empty-marker
 * type and three system types each get a fixed text color. Every other type is treated as a user
 * message: its leading user name becomes a clickable span and the rest of the content is colored
 * white. Subclasses implement onClickUser to react when a name is tapped.
 */
package com.fenronex.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.ChatMsgEntity;
import com.fenronex.app.utils.ResourcesUtil;
import com.fenronex.app.utils.XClickableSpan;
import com.fenronex.app.utils.XTextViewSetSpan;

import java.util.List;

public abstract class LivePullMsgAdapter extends BaseQuickAdapter<ChatMsgEntity, BaseViewHolder> {

    private Activity mActivity;

    public LivePullMsgAdapter(List<ChatMsgEntity> data, Activity activity) {
        super(R.layout.adapter_live_msg, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgEntity item) {
        TextView tv_message =  helper.getView(R.id.item_chat_message_tv_content);
        tv_message.setText(item.getContent());
        XTextViewSetSpan xTView = null;
        int spanColor = ResourcesUtil.getColor(R.color.white);

        // Compound drawables are cleared on every bind so a recycled holder starts with none.
        tv_message.setCompoundDrawables(null,null,null,null);
        // The kong type draws text and background fully transparent, so the row takes up space but
        // shows nothing.
        if (item.getType().equals("kong")){
            tv_message.setText(item.getContent());
            tv_message.setTextColor(Color.parseColor("#00000000"));
            tv_message.setBackgroundColor(Color.parseColor("#00000000"));
        }else if (item.getType().equals("live:user.forbidden")){
            tv_message.setText(item.getContent());
            tv_message.setTextColor(Color.parseColor("#F89797"));
            tv_message.setBackgroundResource(R.drawable.shape_black_radius_12);
        }else if (item.getType().equals("live:room.forbidden")){
            tv_message.setText(item.getContent());
            tv_message.setTextColor(Color.parseColor("#D3FFF5"));
            tv_message.setBackgroundResource(R.drawable.shape_black_radius_12);
        }else if (item.getType().equals("live:comment.notice")){
            tv_message.setText(item.getContent());
            tv_message.setTextColor(Color.parseColor("#A3D1FF"));
            tv_message.setBackgroundResource(R.drawable.shape_black_radius_12);
        }else {
            tv_message.setBackgroundResource(R.drawable.shape_black_radius_12);
            // User messages assume the content starts with the user name. For a name of length 3
            // in content of length 10, characters 3 to 10 get the white color. Characters 0 to 3
            // are wrapped in an XClickableSpan given cl_FFEA00 and a listener.
            xTView = new XTextViewSetSpan(tv_message,item.getContent())
                    .setForegroundColorSpan(item.getUserName().length(),item.getContent().length(),spanColor);
                  xTView .setTextClickSpan(0 ,item.getUserName().length(),new XClickableSpan(mActivity,R.color.cl_FFEA00, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the tap happens, not at bind time, so it
                            // reflects where the holder sits at that moment.
                            onClickUser(helper.getPosition(), item);
                        }
                    }))
                  .show();
        }
    }

    /**
     * Called from the name span's click listener with the holder position and the bound message.
     */
    protected abstract void onClickUser(int position, ChatMsgEntity item);
}
