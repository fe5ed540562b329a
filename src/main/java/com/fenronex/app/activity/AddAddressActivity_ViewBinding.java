/*
 * ButterKnife binding for AddAddressActivity. The constructor fills the activity's view fields and
 * wires four clickable views to its onClick, which switches on the view id. unbind clears those
 * fields and detaches every listener it added.
 */
package com.fenronex.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View viewSaveCommit;
    private View viewSelect;
    private View viewSex;
    private View viewAddress;

    /**
     * The one-argument form searches the activity window's decor view, so the layout must already
     * be inflated.
     */
    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted description names the field in the error message.
        target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_add_address_title, "field 'mTitleBar'", TitleBar.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);

        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);

        // Views that are both fields and click targets are looked up once with findRequiredView
        // and then cast. Keeping the raw view in viewSaveCommit lets unbind remove the listener
        // even after the field is nulled.
        View view = Utils.findRequiredView(source, R.id.btn_save_commit, "field 'mCommitView' and method 'onClick'");
        target.mCommitView = Utils.castView(view, R.id.btn_save_commit, "field 'mCommitView'", Button.class);
        viewSaveCommit = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding them.
        // This matters for the save button, which starts a network request on every accepted tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // iv_select is bound the same way: the field holds the check icon, and the click toggles
        // the default flag in onClick.
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'mSelect' and method 'onClick'");
        target.mSelect = Utils.castView(view, R.id.iv_select, "field 'mSelect'", ImageView.class);
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // ll_sex and ll_address are only click targets, with no field in the activity. They are
        // kept in viewSex and viewAddress solely so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Throws on a second call. Otherwise it nulls every field and removes the four listeners, so
     * the views no longer hold the activity through the target captured by those listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mTitleBar = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mTvAddress = null;

        target.mTvSex = null;

        target.mCommitView = null;
        target.mSelect = null;

        viewSaveCommit.setOnClickListener(null);
        viewSaveCommit = null;

        viewSelect.setOnClickListener(null);
        viewSelect = null;

        viewSex.setOnClickListener(null);
        viewSex = null;

        viewAddress.setOnClickListener(null);
        viewAddress = null;

    }
}
