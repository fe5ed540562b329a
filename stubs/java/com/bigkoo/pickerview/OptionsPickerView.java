/*
 * Choosing is done by tapping rows in plain scrolling lists, not by turning the library's wheels,
 * so there is no centred selection band: the chosen row is marked only by its text colour, and a
 * lower column changes only when a row above it is tapped.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library (not served here): a bottom dialog with one list
 * column per level (one to three). Choosing a row in a column narrows the next column to that
 * row's children; 确定 reports the chosen indexes to the OnOptionsSelectListener. Rows are labelled
 * with the items' toString().
 */
public class OptionsPickerView<T> {

    private final Builder mBuilder;
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private final int[] mSelected = new int[3];
    private final ListView[] mColumns = new ListView[3];

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Items of each level: options2Items.get(i) are the children of options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /** The rows chosen when the dialog opens. */
    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
    }

    private int levels() {
        return mOptions3 != null ? 3 : mOptions2 != null ? 2 : 1;
    }

    /** Items shown in a column for the rows chosen in the columns before it. */
    private List<?> itemsOf(int column) {
        List<?> items = null;
        if (column == 0) {
            items = mOptions1;
        } else if (column == 1 && mSelected[0] < mOptions2.size()) {
            items = mOptions2.get(mSelected[0]);
        } else if (column == 2 && mSelected[0] < mOptions3.size() && mSelected[1] < mOptions3.get(mSelected[0]).size()) {
            items = mOptions3.get(mSelected[0]).get(mSelected[1]);
        }
        return items == null ? Collections.emptyList() : items;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mBuilder.mContext.getResources().getDisplayMetrics());
    }

    public void show() {
        Context context = mBuilder.mContext;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, mBuilder.mTitle);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < levels(); i++) {
            final int column = i;
            ListView list = new ListView(context);
            // Every row gets a divider line here, whereas the library's wheel draws the divider
            // colour only above and below the centred choice.
            list.setDivider(new ColorDrawable(mBuilder.mDividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelected[column] = position;
                    refresh(column);
                }
            });
            mColumns[i] = list;
            columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        refresh(-1);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF057DFF);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    /** Rebinds the columns after the given one, keeping each choice inside its new list. */
    private void refresh(int changedColumn) {
        for (int i = 0; i < levels(); i++) {
            List<?> items = itemsOf(i);
            mSelected[i] = Math.max(0, Math.min(mSelected[i], items.size() - 1));
            if (i > changedColumn) {
                mColumns[i].setAdapter(new ColumnAdapter(i, items));
                mColumns[i].setSelection(mSelected[i]);
            } else {
                ((ColumnAdapter) mColumns[i].getAdapter()).notifyDataSetChanged();
            }
        }
    }

    private class ColumnAdapter extends ArrayAdapter<Object> {
        private final int mColumn;

        ColumnAdapter(int column, List<?> items) {
            // Labels come from toString() alone; the library first uses getPickerViewText() for
            // items that implement its IPickerViewData interface, which this stub ignores.
            super(mBuilder.mContext, android.R.layout.simple_list_item_1, new ArrayList<Object>(items));
            mColumn = column;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) (view.getTextSize() * (mBuilder.mLineSpacingMultiplier - 1) / 2);
            view.setMinHeight(0);
            view.setPadding(0, padding, 0, padding);
            view.setTextColor(position == mSelected[mColumn] ? mBuilder.mTextColorCenter : 0xFFA8A8A8);
            return view;
        }
    }

    /** Told the chosen row of each level (0 for levels that are not shown). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle = "";
        private int mDividerColor = 0xFFD5D5D5;
        private int mTextColorCenter = 0xFF2A2A2A;
        private float mLineSpacingMultiplier = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String text) {
            mTitle = text;
            return this;
        }

        /** Colour of the lines between rows. */
        public Builder setDividerColor(int dividerColor) {
            mDividerColor = dividerColor;
            return this;
        }

        /** Text colour of the chosen rows. */
        public Builder setTextColorCenter(int textColorCenter) {
            mTextColorCenter = textColorCenter;
            return this;
        }

        /** Row height as a multiple of the text height. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            mLineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
