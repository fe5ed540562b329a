package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

/**
 * 意见反馈图片. Binds nothing, so every item shows the layout's placeholder picture.
 */
public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter(List<String> data) {
        super(R.layout.adapter_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
