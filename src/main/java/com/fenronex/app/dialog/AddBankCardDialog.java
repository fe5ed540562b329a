/*
 * Shows a bottom sheet that lists bank card labels, with a tappable footer row for adding a new
 * card. The Builder sets up the list and footer once in its constructor, and setData later swaps
 * in the labels. Tapping the footer calls the onBankCardClick listener and then closes the sheet.
 * The footer handler calls the listener directly, so setListener has to be called before the sheet
 * is tapped.
 */
package com.fenronex.app.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.fenronex.app.R;
import com.fenronex.app.adapter.BankCardAdapter;

import java.util.List;

/**
 * From: com.fenronex.app.dialog
 * Description:添加银行卡
 */
public final class AddBankCardDialog {
    public interface onBankCardClick {
        /**
         * 选择银行卡
         */
        void onItemClick();
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>  {
        /**
         * Kept so that addFooter, which the constructor calls, can inflate the footer with this
         * activity.
         */
        private FragmentActivity mActivity;
        private final BankCardAdapter mAdapter;
        private onBankCardClick mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            // Assigned before addFooter runs, because footer inflation needs it.
            this.mActivity = activity;
            setContentView(R.layout.dialog_add_bank);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Starts with no rows; they come only from setData.
            mAdapter = new BankCardAdapter(null);
            recyclerView.setAdapter(mAdapter);
            mAdapter.addFooterView(addFooter());
        }

        private View addFooter() {
            View inflate = View.inflate(mActivity, R.layout.view_footer_bank, null);
            // The whole footer view is the click target. It notifies the listener first and then
            // dismisses.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加银行卡
                    mListener.onItemClick();
                    dismiss();
                }
            });
            return inflate;
        }

        public Builder setData(List<String> list){
            // Replaces the current rows with the given labels. The footer added in the constructor
            // stays below them.
            mAdapter.setNewData(list);
            return this;
        }

        public Builder setListener(onBankCardClick listener) {
            this.mListener = listener;
            return this;
        }
    }

}
