/*
 * Shows an unpaid order's details page whose title bar turns from transparent to white as the
 * content scrolls, plus a status text with two tappable phone numbers. initView installs the
 * scroll listener that recolours mTitle. initData builds a SpannableString from a fixed message,
 * splits the extracted numbers at the comma, and attaches one ClickableSpan per number that toasts
 * it. The spans respond to taps only because the TextView is given LinkMovementMethod.
 */
package com.fenronex.app.activity;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.fenronex.app.R;
import com.fenronex.app.common.MyActivity;
import com.fenronex.app.utils.StringUtils;

public class OrderUnpaidDetailsActivity extends MyActivity {

    @BindView(R.id.tv_conext)
    TextView mContext;
    @BindView(R.id.tb_unpaid_title)
    TitleBar mTitle;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_unpaid;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_unpaid_title;
    }

    @Override
    protected void initView() {
        setTitleStyle();

    }

    private void setTitleStyle() {
        // Starts transparent so the page content shows behind the bar until the user scrolls.
        mTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.e("=====","scrollY"+scrollY+"------oldScrollY"+oldScrollY);
                // nestedScrollView.getMeasuredHeight,当前可见区域的高度
                // getChildAt(0).getMeasuredHeight(), 显示内容的总高度
                if (scrollY > oldScrollY ) {
                    // When scrolling down, both checks run in order. scrollY 150 gives white50,
                    // and scrollY 250 first sets white50 and then overrides it with white. Below
                    // 100 the colour is left unchanged.
                    if(scrollY>100){
                        mTitle.setBackgroundColor(getResources().getColor(R.color.white50));
                    }
                    if(scrollY>200){
                        mTitle.setBackgroundColor(Color.WHITE);
                    }


                    Log.e("=====", "下滑");
                }

                if (scrollY < oldScrollY) {
                    // Scrolling up below 100 returns to the half-white colour. Above 100 the
                    // colour set while scrolling down stays.
                    if(scrollY<100){
                        mTitle.setBackgroundColor(getResources().getColor(R.color.white50));
                    }

                    Log.e("=====", "上滑");

                }

                // Checked after the direction branches, so reaching the top, for example scrolling
                // up from 50 to 0, first sets white50 and then ends transparent.
                if (scrollY == 0) {
                    mTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

                }
                // 滑动到底部
                if (scrollY ==
                        (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                ) {
                    // Matches only when scrollY equals content height minus viewport height
                    // exactly, and this branch only logs.
                    Log.e("=====", "滑倒底部");

                }
            }
        });




    }



    @Override
    protected void initData() {

        String text = " [杭州市]客户签收人：张 已签收 感谢使用圆通快递，期待再次为您服务 如有疑问请联系： 13800000000 , 投诉电话：13800000001  ";
        // The result of getTelnum must contain a comma; otherwise indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException. The first number is everything
        // before the first comma, the second everything after it.
        String telnum = StringUtils.getTelnum(text);
        String firstPhone = telnum.substring(0, telnum.indexOf(","));
        String secondPhone = telnum.substring(telnum.indexOf(",") + 1);
        String str = "1";
        // The first span starts at the first '1' character anywhere in text and covers the next 12
        // characters. It lands on the first number only while no '1' occurs earlier in the
        // message.
        int startIndex = text.indexOf(str);
        int endIndex = startIndex + 12;
        SpannableString spStr  = new SpannableString(text);
        spStr.setSpan(new ClickableSpan(){
            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour without underline. The second span repeats the same styling.
                ds.setColor(Color.parseColor("#4595E6"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                // The anonymous span can read firstPhone because the local is effectively final.
                toast(firstPhone);
            }

        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 第二个号码位于文本末尾，其后还有两个空格
        spStr.setSpan(new ClickableSpan(){
            // The range runs from text.length() - 13 up to, but excluding, text.length() - 1. That
            // is 12 characters, leaving the final character outside the span.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4595E6"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                toast(secondPhone);
            }

        }, text.length() - 13, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // A transparent highlight colour hides the background flash when a span is tapped.
        mContext.setHighlightColor(Color.TRANSPARENT);
        // append adds the spanned text after whatever text the layout already set in mContext
        // rather than replacing it.
        mContext.append(spStr);
        // Without LinkMovementMethod the TextView would not dispatch taps to
        // ClickableSpan.onClick.
        mContext.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
