package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CardStackView library (not served here): the adapter's cards laid out one
 * under another in a scrolling column. Clicking a card expands it (clicking it again collapses
 * it); the card's holder and the ItemExpendListener are told.
 */
public class CardStackView extends ScrollView {

    private final LinearLayout mColumn;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private Adapter mAdapter;
    private ItemExpendListener mItemExpendListener;
    private int mSelectPosition = -1;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        mItemExpendListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mView = null;
        mAdapter = adapter;
        adapter.mView = this;
        refresh();
    }

    /** Rebuilds all cards from the adapter. */
    @SuppressWarnings("unchecked")
    void refresh() {
        mColumn.removeAllViews();
        mHolders.clear();
        mSelectPosition = -1;
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            final int position = i;
            ViewHolder holder = mAdapter.onCreateView(mColumn, mAdapter.getItemViewType(i));
            mAdapter.onBindViewHolder(holder, i);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            if (own != null) lp.height = own.height;
            lp.bottomMargin = gap;
            mColumn.addView(holder.itemView, lp);
            mHolders.add(holder);
        }
    }

    private void select(int position) {
        if (mSelectPosition >= 0) mHolders.get(mSelectPosition).onItemExpand(false);
        boolean expand = mSelectPosition != position;
        mSelectPosition = expand ? position : -1;
        if (expand) mHolders.get(position).onItemExpand(true);
        if (mItemExpendListener != null) mItemExpendListener.onItemExpend(expand);
    }

    /** Told when a card is expanded (true) or collapsed again (false). */
    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    /** Makes and binds the cards. */
    public abstract static class Adapter<VH extends ViewHolder> {
        CardStackView mView;

        protected abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds the cards of the view showing this adapter. */
        public final void notifyDataSetChanged() {
            if (mView != null) mView.refresh();
        }
    }

    /** Holds one card's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /** The card was expanded (true) or collapsed (false). */
        public abstract void onItemExpand(boolean b);
    }
}
