/*
 * List adapter that inflates an adapter_trabsaction_details row for each PLBuiltinFilter in the
 * list it is given; its convert sets no views on the row.
 */
package com.fenronex.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.util.List;

public class TransactionDetailAdapter extends BaseQuickAdapter<PLBuiltinFilter, BaseViewHolder> {

    public TransactionDetailAdapter(List<PLBuiltinFilter> homeEntities) {
        super(R.layout.adapter_trabsaction_details, homeEntities);


    }

    @Override
    protected void convert(BaseViewHolder helper, PLBuiltinFilter item) {

    }
}
