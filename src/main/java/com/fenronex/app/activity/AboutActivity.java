/*
 * About screen. initData shows the app version, read through RxDeviceTool, and makes two rows open
 * WebActivity, each passing a different page address in the "url" extra. The generated
 * AboutActivity_ViewBinding fills the three view fields.
 */
package com.fenronex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.vondear.rxtool.RxDeviceTool;

public final class AboutActivity extends MyActivity {

    @BindView(R.id.tv_code)
    TextView mCode;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_about_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The label is the fixed prefix "版本：v" followed by the version name. For example, a
        // version name of 1.2 is shown as 版本：v1.2.
        mCode.setText("版本：v" + RxDeviceTool.getAppVersionName(this));
        // Both listeners build the same kind of WebActivity intent and differ only in the "url"
        // extra, so the rl_user row and the rl_all row open separate documents in the same screen.
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it2 = new Intent(AboutActivity.this, WebActivity.class);
                it2.putExtra("url", "http://doc.example/user.html");
                startActivity(it2);
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it2 = new Intent(AboutActivity.this, WebActivity.class);
                it2.putExtra("url", "http://doc.example/privacy.html");
                startActivity(it2);
            }
        });

    }

}
