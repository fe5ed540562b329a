/*
 * Draws shipment tracking entries as a vertical timeline, each row having top and bottom connector
 * views, a marker, and the event text and time. Connector visibility and text color depend on the
 * row's position within getData(). The first row is dark with no top connector, the last row has
 * no bottom connector, and middle rows show both. A single-entry list hides both connectors and
 * sets a specific marker image.
 */
package com.fenronex.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronex.app.R;
import com.fenronex.app.entity.ExpressDataEbtity;
import com.fenronex.app.utils.StringUtils;

import java.util.List;

public class LogisticsInformationAdapter extends BaseQuickAdapter<ExpressDataEbtity, BaseViewHolder> {

    public LogisticsInformationAdapter(List<ExpressDataEbtity> data) {
        super(R.layout.adapter_logistics_infoimation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDataEbtity item) {
        List<ExpressDataEbtity> data = getData();
        View view_bottom = helper.getView(R.id.view_bottom);
        View view_top = helper.getView(R.id.view_top);
        ImageView iv_ovla = helper.getView(R.id.iv_ovla);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        // With exactly one entry the row is both first and last. The top connector is set
        // INVISIBLE, keeping its space, while the bottom one is GONE.
        if (data.size() == 1){
            view_top.setVisibility(View.INVISIBLE);
            view_bottom.setVisibility(View.GONE);
            iv_ovla.setImageResource(R.mipmap.ic_logistics_ye_bg);
            tv_name.setTextColor(Color.parseColor("#303133"));
        }else {
            // Reset to grey and the top segment shown first because holders are reused. Only
            // position 0 switches back to dark and hides the top segment.
            tv_name.setTextColor(Color.parseColor("#909399"));
            view_top.setVisibility(View.VISIBLE);
            // With three entries, position 0 hides the top connector, position 2 hides the bottom
            // one, and position 1 shows both.
            if (helper.getPosition() == 0){
                tv_name.setTextColor(Color.parseColor("#303133"));
                view_top.setVisibility(View.INVISIBLE);
                view_bottom.setVisibility(View.VISIBLE);
            }else if (helper.getPosition() == data.size()-1){
                view_bottom.setVisibility(View.GONE);
            }else {
                view_bottom.setVisibility(View.VISIBLE);
            }
        }
        tv_name.setText(StringUtils.getValue(item.getContext()));
        tv_time.setText(StringUtils.getValue(item.getTime()));
    }
}
