/*
 * Shows a bottom sheet with the short-video library's built-in filters in a horizontal strip.
 * setDate reorders the filter array so the one named "none" comes first, then loads it into the
 * adapter. Tapping an item sends that filter's name to the OnItemClickListener without closing the
 * sheet, so several filters can be tried in turn. The delete icon closes the sheet.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.AddFilterAdapter;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;

import java.util.ArrayList;

/**
 * From: com.fenronex.app.dialog
 * Description:滤镜
 */
public final class FilterDialog {

    public interface OnItemClickListener {
        void onItemNewClick(String name);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final AddFilterAdapter mAdapter;
        /**
         * Read on every item tap; set through setListener.
         */
        private OnItemClickListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_filter);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            ImageView view = findViewById(R.id.iv_delete);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            //滤镜列表
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            // Horizontal, non-reversed layout, so the filters scroll side to side.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new AddFilterAdapter(null);
            recyclerView.setAdapter(mAdapter);

            //item点击，回调所选滤镜的名称
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast is needed to get a typed item, because the listener receives the
                    // raw adapter.
                    AddFilterAdapter a = (AddFilterAdapter) adapter;
                    mListener.onItemNewClick(a.getItem(position).getName());
                }
            });

        }
       
        /**
         * Changes the caller's array in place before copying it. For example, names [a, b, none,
         * c] become [none, b, a, c]: the old first element moves to the slot "none" came from. If
         * no filter is named "none", the order is unchanged; an empty array gives an empty list.
         */
        public Builder setDate(PLBuiltinFilter[] list){
            ArrayList<PLBuiltinFilter> oList = new ArrayList<>(list.length);
            // 把 "none" 滤镜换到第一位
            for (int i = 0, n = list.length; i < n; i++) {
                // Stops at the first match, so only one "none" entry is moved.
                if ("none".equals(list[i].getName())) {
                    PLBuiltinFilter tempValue = list[0];
                    list[0] = list[i];
                    list[i] = tempValue;
                    break;
                }
            }
            // Copies the reordered array into a list sized to it, which the adapter then takes as
            // its data.
            for (PLBuiltinFilter filter : list) {
                oList.add(filter);
            }
            mAdapter.setNewData(oList);
            return this;
        }

        public Builder setListener(OnItemClickListener listener){
            this.mListener = listener;
            return this;
        }
   
    }


}
