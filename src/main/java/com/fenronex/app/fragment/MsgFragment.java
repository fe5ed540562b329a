/*
 * Builds the message home screen: a list with its adapter, two fixed rows that each open their own
 * screen, and a custom empty view with its own text and icon. initView inflates the empty view and
 * wires the list and the clicks, then initData hands the empty view to the adapter.
 */
package com.fenronex.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronex.app.R;
import com.fenronex.app.activity.InsteractiveActivity;
import com.fenronex.app.activity.LogisticsActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.adapter.MsgAdapter;
import com.fenronex.app.common.MyLazyFragment;

/**
 * @describe:消息首页
 * Entries to the interactive and logistics messages above the conversation list. Nothing fills
 * the list yet, so it shows the empty view.
 */
public class MsgFragment extends MyLazyFragment<MainActivity> {

    @BindView(R.id.rl_interactive)
    View mInteractive;
    @BindView(R.id.rl_logistics)
    View mLogistics;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MsgAdapter mAdapter;
    private View emptyView;

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_msg_title;
    }

    @Override
    protected void initView() {
        // Inflated against the list's parent with attachToRoot false, so its layout params come
        // from that parent but it is not added there; the adapter places it later.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) emptyView.findViewById(R.id.tv_text)).setText("竟然一条消息也没有...");
        ((ImageView) emptyView.findViewById(R.id.ic_error)).setImageResource(R.drawable.ic_msg_error);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mInteractive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen by class alone, with no extras passed from here.
                startActivity(InsteractiveActivity.class);
            }
        });
        mLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LogisticsActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having already created both mAdapter and emptyView.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's status bar choice for this screen, as the live tab screen does.
        return !super.isStatusBarEnabled();
    }
}
