/*
 * Shows the tracking steps of one shipment, built from intent extras. initView reads "context" as
 * a JSON list of ExpressDataEbtity and "time" as a millisecond timestamp. It always adds one fixed
 * shipped step stamped with that time, then hands the list to the adapter. It also fills the name
 * and number labels and lets the copy label put the shown number on the clipboard. initData does
 * nothing.
 */
package com.fenronex.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenronex.app.R;
import com.fenronex.app.adapter.LogisticsInformationAdapter;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.entity.ExpressDataEbtity;
import com.fenronex.app.utils.StringUtils;
import com.vondear.rxtool.RxClipboardTool;
import com.vondear.rxtool.RxTimeTool;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInformationActivity extends MyActivity {

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_phone)
  TextView mPhone;
  @BindView(R.id.tv_number)
  TextView mNumber;
  @BindView(R.id.tv_name)
  TextView mName;
  @BindView(R.id.tv_copy)
  TextView mCopy;
  private LogisticsInformationAdapter mAdapter;
  /**
   * Built once in initView and passed directly to the adapter.
   */
  private List<ExpressDataEbtity> mSteps;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_logistics_information;
  }

  @Override
  protected int getTitleId() {
    return R.id.tb_logistics_title;
  }

  @Override
  protected void initView() {
    String context = getIntent().getStringExtra("context");
    String time = getIntent().getStringExtra("time");
    // With no JSON, the list holds only the shipped step. In both branches "time" must parse as a
    // decimal long for Long.valueOf to succeed.
    if (StringUtils.isEmpty(context)) {
      mSteps = new ArrayList<>();
      ExpressDataEbtity ebtity = new ExpressDataEbtity();
      ebtity.setContext("已发货");
      ebtity.setTime(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(time))));
      mSteps.add(0, ebtity);
    } else {
      Gson g = new Gson();
      // The TypeToken keeps the generic element type, so Gson builds ExpressDataEbtity objects
      // rather than generic maps.
      mSteps = g.fromJson(context, new TypeToken<List<ExpressDataEbtity>>() {}.getType());
      ExpressDataEbtity ebtity = new ExpressDataEbtity();
      ebtity.setContext("已发货");
      ebtity.setTime(StringUtils.getValue(RxTimeTool.milliseconds2String(Long.valueOf(time))));
      // Adding at index size puts the shipped step last; with two parsed steps it lands at index
      // 2, after them.
      mSteps.add(mSteps.size(), ebtity);
    }
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new LogisticsInformationAdapter(mSteps);
    mRecyclerView.setAdapter(mAdapter);
    mName.setText(StringUtils.getValue(getIntent().getStringExtra("name")));
    mNumber.setText(StringUtils.getValue(getIntent().getStringExtra("number")));
    mCopy.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Copies whatever mNumber currently shows, which is the "number" extra after
            // StringUtils.getValue.
            RxClipboardTool.copyText(
                LogisticsInformationActivity.this, mNumber.getText().toString());
            toast("复制成功");
          }
        });
  }

  @Override
  protected void initData() {}
}
