/*
 * Shows each string of the list in a single text view and registers that same view for child
 * clicks, so the host's listener receives the tapped word's position.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;

import java.util.List;

public class ForbiddenWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ForbiddenWordsAdapter(List<String> data) {
        super(R.layout.adapter_for_bidd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text,item);
        helper.addOnClickListener(R.id.tv_text);
    }
}
