/*
 * Shows a bottom sheet with address strings in a vertical list and a fixed footer view beneath
 * them. The Builder creates the adapter and footer in its constructor, and setData later replaces
 * the rows. This class registers no selection callback, so the sheet only displays data.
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
import com.fenronex.app.adapter.AddressAdapter;

import java.util.List;

/**
 * From: com.fenronex.app.dialog
 * Description:地址
 */
public final class AddressDialog  {
    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {
        private final AddressAdapter mAdapter;
        /**
         * Used by addFooter to inflate the footer. It is assigned before the adapter is built, so
         * it is already set when the constructor calls addFooter.
         */
        private FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.mActivity = activity;
            setContentView(R.layout.dialog_add_address);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Created empty; rows appear once setData is called.
            mAdapter = new AddressAdapter(null);
            recyclerView.setAdapter(mAdapter);
            mAdapter.addFooterView(addFooter());
        }

        private View addFooter() {
            // Inflated without a parent view; the adapter then attaches it as the footer.
            return View.inflate(mActivity, R.layout.view_footer_address,null);
        }


        public Builder setData(List<String> list){
            // Replaces all current rows with the given list and returns the builder for chaining.
            mAdapter.setNewData(list);
            return this;
        }

        @Override
        public void onClick(View view) {

        }

    }

}
