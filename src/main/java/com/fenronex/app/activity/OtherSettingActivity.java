/*
 * Settings page with four rows: clear cache, about, service phone and feedback. onClick dispatches
 * by view id. Clearing runs only from the listener of an OutLoginDialog. The phone row requests
 * the CALL_PHONE permission, and the result comes back through the OnPermission callbacks
 * implemented here. hasPermission then shows a dialog that can dial the service number.
 */
package com.fenronex.app.activity;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.hjq.dialog.MessageDialog;
import com.hjq.dialog.ToastDialog;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.dialog.OutLoginDialog;
import com.fenronex.app.helper.CacheDataManager;
import com.vondear.rxtool.RxDeviceTool;

import java.util.List;

public class OtherSettingActivity extends MyActivity implements OnPermission {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_other_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.rl_clear, R.id.rl_about,R.id.rl_phone, R.id.rl_feed_back})
    public void onClick(View view) {
        // Each case matches one of the four ids listed in @OnClick. Any other id reaches default
        // and does nothing.
        switch (view.getId()) {
            case R.id.rl_clear:
                // clearCache runs only from the dialog listener's onClick, so nothing is deleted
                // unless that callback fires.
                new OutLoginDialog.Builder(this)
                        .setWhat(1)
                        .setListener(new OutLoginDialog.OnclickListener() {

                            @Override
                            public void onClick() {
                                clearCache();
                            }
                        })
                        .show();
                break;
            case R.id.rl_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.rl_phone:
                requestPermission();
                break;
            case R.id.rl_feed_back:
                startActivity(FeedbackActivity.class);
            default:
                break;
        }
    }

    private   void clearCache() {
        // Clears the image loader's cache, then the app cache data. The finish toast is shown
        // afterwards without checking either result.
        ImageLoader.clear(getActivity());
        CacheDataManager.clearAllCache(getActivity());
        new ToastDialog.Builder(getActivity())
                .setType(ToastDialog.Type.FINISH)
                .setMessage("完成")
                .show();
    }




    /**
     * 请求权限
     */
    private void requestPermission() {
        // The result arrives in hasPermission or noPermission, because this activity is passed as
        // the callback.
        XXPermissions.with(getActivity())
                .permission("android.permission.CALL_PHONE")
                .request(this);

    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // Shows the dialog whenever it is called, without checking granted or isAll. Dialing
        // happens only on confirm.
        new MessageDialog.Builder(getActivity())
                .setTitle("客服电话")
                .setMessage("400-0000000")
                .setConfirm("拨打")
                .setCancelViewColor("#007AFF")
                .setConfirmViewColor("#007AFF")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Both buttons dismiss the dialog themselves, so it stays open until one
                        // is pressed.
                        RxDeviceTool.dial(getActivity(), "400-0000000");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // Both branches show the same toast. Only when quick is true does it also open the app's
        // permission settings.
        if(quick) {
            toast("没有拨打电话权限，请手动授予权限");
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(getActivity(), true);
        } else {
            toast("没有拨打电话权限，请手动授予权限");
        }
    }
}
