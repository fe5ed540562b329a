/*
 * Puts each string into tv_context and registers ll_all for child clicks, so the host gets the
 * tapped notice's position.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeAdapter(List<String> data) {
        super(R.layout.adapter_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_context,item);
        helper.addOnClickListener(R.id.ll_all);
    }
}
