/*
 * Shows a bottom sheet in a live room that uses one list for two modes: picking a mute duration or
 * reporting a user. setText chooses the mode and loads either the duration labels or the report
 * reasons into the adapter. A child click on a row then either calls onReport, or converts the
 * duration label to milliseconds and calls onForbiddenWords; either way the sheet closes. The list
 * has no rows until setText runs, so mText is set by the time any row is tapped.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.ForbiddenWordsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * From: com.fenronex.app.dialog
 * Description:直播间禁言弹窗
 */
public final class ForbiddenWordsDialog  {

    public interface OnForbiddenWordsListener {

        void onForbiddenWords(long time);
        void onReport();

    }


    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final RecyclerView mRecyclerView;
        private final TextView mDismiss;

        private final ForbiddenWordsAdapter mAdapter;

        // 禁言时间
        private long mTime;
        /**
         * Read at tap time in both modes; set through setListener.
         */
        private OnForbiddenWordsListener mListener;

        /**
         * Report reasons shown in report mode. They are labels only; the chosen reason is not
         * passed to onReport.
         */
        private List<String> mReport;
        /**
         * Duration labels shown in mute mode. The click handler maps these exact strings to
         * milliseconds, so editing a label here means editing the matching branch.
         */
        private List<String> mForList;

        private String mText;


        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_forbidden);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            mRecyclerView = findViewById(R.id.recyclerView);
            mDismiss = findViewById(R.id.tv_dismiss);

            // Both lists are built once per builder here; setText only chooses which one the
            // adapter shows.
            if (mForList == null) {
                mForList = new ArrayList<>();
                mForList.add("30分钟");
                mForList.add("1小时");
                mForList.add("3小时");
                mForList.add("1天");
                mForList.add("3天");
                mForList.add("永久");
            }


            if (mReport == null) {
                mReport = new ArrayList<>();

                mReport.add("色情低俗");
                mReport.add("政治敏感");
                mReport.add("违法犯罪");
                mReport.add("垃圾广告、售卖假货");
                mReport.add("头像、昵称、签名违规");
                mReport.add("侮辱谩骂");
            }

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mAdapter = new ForbiddenWordsAdapter(null);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> data = adapter.getData();
                    String s = data.get(position);
                    // The mode comes from the text given to setText, not from the tapped row, and
                    // in report mode the row's text is not forwarded.
                    if (mText.equals("举报")) {
                        mListener.onReport();
                    } else {
                        // Each label maps to a duration in milliseconds. For example, "3小时" gives
                        // 3 × 60 × 60 × 1000 = 10,800,000.
                        if (s.equals("30分钟")) {
                            // The long literal keeps the whole product in long arithmetic.
                            mTime = 30l * 60 * 1000;
                        } else if (s.equals("1小时")) {
                            mTime = 60l * 60 * 1000;
                        } else if (s.equals("3小时")) {
                            mTime = 3l * 60 * 60 * 1000;
                        } else if (s.equals("1天")) {
                            mTime = 24l * 60 * 60 * 1000;
                        } else if (s.equals("3天")) {
                            // Three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
                            mTime = 3l * 24 * 60 * 60 * 1000;
                        } else if (s.equals("永久")) {
                            // The permanent option sends this fixed value rather than a computed
                            // duration.
                            mTime = 693628928L;
                        }

                        // A label that matches none of the branches leaves mTime at its previous
                        // value, which is 0 if nothing was picked before.
                        mListener.onForbiddenWords(mTime);
                    }
                    // Runs in both modes, after the callback.
                    dismiss();
                }
            });


            mDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });



        }

        public Builder setListener(OnForbiddenWordsListener listener) {
            mListener = listener;
            return this;
        }


        /**
         * 设置类型：举报时显示举报原因，否则显示禁言时间
         */
        public Builder setText(String text) {
            mText = text;
            // Clears the rows first, then loads the list chosen by the text. Exactly "举报" selects
            // the report reasons; any other value selects the durations.
            mAdapter.setNewData(null);
            if (text.equals("举报")){
                mAdapter.setNewData(mReport);
            }else {
                mAdapter.setNewData(mForList);
            }

            return this;
        }

        @Override
        public void onClick(View v) {

        }
    }

}
