/*
 * Builds styled text for one TextView. A constructor wraps the text in a SpannableString, chained
 * setters attach spans either by index range or by locating start and end substrings, and show()
 * puts the result into the view. Every index setter adds its span only when start < end <= text
 * length and otherwise skips it silently. show() clears the SpannableString, so it must be the
 * last call, and each new display needs a new builder.
 */
package com.fenronex.app.utils;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class XTextViewSetSpan {
    
    private SpannableString sp = null;
    private TextView mTextView = null;
    /**
     * mStr is the text searched by the substring overloads. mIntStrLong is the length used by
     * every range check.
     */
    private String mStr = "";
    private int mIntStrLong = 0;
    
    /**
     * Attaches spans to the caller's own SpannableString object, so spans already on it are kept
     * alongside the new ones.
     */
    public XTextViewSetSpan(TextView textView, SpannableString str) {
        this.mTextView = textView;
        this.mStr = str.toString();
        this.mIntStrLong = str.length();
        sp = str;
    }
    
    /**
     * mStr starts as the TextView's current text and is replaced by str when
     * StringUtils.isEmpty(str) is false. The spans and the length are always taken from str, so
     * str must not be null. With an empty str the length is 0, so no setter adds any span.
     */
    public XTextViewSetSpan(TextView textView, String str) {
        this.mTextView = textView;
        this.mStr = textView.getText().toString();
        
        if(!StringUtils.isEmpty(str)){
            this.mStr = str;
        }
        this.mIntStrLong = str.length();
        
        sp = new SpannableString(str);
        
        
    }

    /**
     * desc : 添加超链接
     * @param url 点击href
     * @param start 起始位置
     * @param end 结束位置
     */
    public XTextViewSetSpan setURLSpan(String url , int start, int end){
        // Example: for "Hello world" (length 11), setURLSpan(url, 6, 11) links "world". An end of
        // 12, or a start equal to the end, is ignored.
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * Covers the range from the first occurrence of start_str through the end of the first
     * occurrence of end_str. For "Read the terms now" with "the" and "terms", the range is 5 to
     * 9+5=14. If end_str occurs before start_str, the end is not greater than the start and
     * nothing is added.
     */
    public XTextViewSetSpan setURLSpan(String url , String start_str, String end_str){
        
        if(mStr.contains(start_str)&& mStr.contains(end_str)){
            setURLSpan(url, mStr.indexOf(start_str), mStr.indexOf(end_str)+end_str.length());
        }
        return this;
    }
    /**
     * desc : 添加背景色
     * @param start 起始位置
     * @param end 结束位置
     * @param color 颜色
     */
    public XTextViewSetSpan setBackgroundColorSpan(int start, int end , int color){
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 添加背景色
     * @param start_str 起始位置
     * @param end_str 结束位置
     * @param color 颜色
     */
    public XTextViewSetSpan setBackgroundColorSpan(String start_str, String end_str , int color){
        
        if(mStr.contains(start_str)&& mStr.contains(end_str)){
            setBackgroundColorSpan(mStr.indexOf(start_str), mStr.indexOf(end_str)+end_str.length(), color);
        }
        return this;
    }
    
    /**
     * desc : 修改部分字体的颜色
     * @param start 起始位置
     * @param end 结束位置
     * @param color 颜色
     */
    public XTextViewSetSpan setForegroundColorSpan(int start, int end , int color){
        if(mIntStrLong >= end && end > start){
            // The inclusive end flag lets the color extend to text inserted at the end of the
            // range once this text sits in an editable buffer. The URL and background spans do not
            // extend this way.
            sp.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 修改部分字体的颜色
     * @param start_str 起始位置
     * @param end_str 结束位置
     * @param color 颜色
     */
    public XTextViewSetSpan setForegroundColorSpan(String start_str, String end_str , int color){
        
        if(mStr.contains(start_str)&& mStr.contains(end_str)){
            setForegroundColorSpan(mStr.indexOf(start_str), mStr.indexOf(end_str)+end_str.length(), color);
        }
        return this;
    }
    
    /**
     * desc : 添加点击事件
     * @param start 起始位置
     * @param end 结束位置
     * @param e XClickableSpan
     */
    public XTextViewSetSpan setTextClickSpan(int start, int end , XClickableSpan e){
        if(mIntStrLong >= end && end > start){
            // Attaches the caller's span object itself. Passing the same XClickableSpan again for
            // another range moves it there, because a Spannable holds each span object only once.
            sp.setSpan(e, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 添加斜体
     * @param start 起始位置
     * @param end 结束位置
     */
    public XTextViewSetSpan setStyleSpan(int start, int end ){
        // Applies Typeface.BOLD_ITALIC, so the range becomes bold as well as italic.
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 加粗
     * @param start 起始位置
     * @param end 结束位置
     */
    public XTextViewSetSpan setStyleSpanBold(int start, int end ){
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 删除线
     * @param start 起始位置
     * @param end 结束位置
     */
    public XTextViewSetSpan setStrikethroughSpan(int start, int end ){
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 增加斜体
     */
    public XTextViewSetSpan setStyleSpan(String start_str, String end_str ){
        
        if(mStr.contains(start_str)&& mStr.contains(end_str)){
            setStyleSpan(mStr.indexOf(start_str), mStr.indexOf(end_str)+end_str.length());
        }
        return this;
    }

    /**
     * desc : 调整文字大小
     */
    public XTextViewSetSpan setSizeSpan(int start, int end , int size_dp){
        if(mIntStrLong >= end && end > start){
            // Passing true makes AbsoluteSizeSpan read size_dp as density-independent pixels, so
            // 16 means 16dp rather than 16 raw pixels.
            sp.setSpan(new AbsoluteSizeSpan(size_dp,true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
    
    /**
     * desc : 调整文字大小
     */
    public XTextViewSetSpan setSizeSpan(String start_str, String end_str , int size_dp){
        
        if(mStr.contains(start_str)&& mStr.contains(end_str)){
            setSizeSpan(mStr.indexOf(start_str), mStr.indexOf(end_str)+end_str.length(), size_dp);
        }
        return this;
    }

    /**
     * desc : 调整字体大小，颜色
     */
    public XTextViewSetSpan setSizeAndColorSpan(int start, int end , int size_dp,int color){
        // One range check guards both spans, so either both are added or neither is.
        if(mIntStrLong >= end && end > start){
            sp.setSpan(new AbsoluteSizeSpan(size_dp,true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    /**
     * LinkMovementMethod is what makes the URLSpan and XClickableSpan ranges respond to taps;
     * without it those ranges are drawn but do nothing when touched.
     */
    public void show(){
        mTextView.setText(sp);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        //回收Spannable
        sp = null;
    }
}
