/*
 * Feeds a card stack view with strings, one card each. onCreateView inflates a card, and bindView
 * colours it and writes the masked number. The holder shows or hides its detail block as the stack
 * expands or collapses it.
 */
package com.fenronex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronex.app.R;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;

/**
 * 银行卡卡片: one card per entry, the entry shown as the card number's last digits. Cards take
 * turns through three colours; an expanded card also shows its limits.
 */
public class BankCardStackAdapter extends StackAdapter<String> {

    /**
     * Parsed once when the class loads; the order decides which colour the first card gets.
     */
    private static final int[] CARD_COLORS = {
            Color.parseColor("#FF5959"), Color.parseColor("#3F8CFF"), Color.parseColor("#1DB57A")};

    public BankCardStackAdapter(Context context) {
        super(context);
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new CardHolder(getLayoutInflater().inflate(R.layout.adapter_bank_card_stack, parent, false));
    }

    @Override
    public void bindView(String data, int position, CardStackView.ViewHolder holder) {
        CardHolder card = (CardHolder) holder;
        // Cycles colours by position: position 4 gives 4 % 3 = 1, the second colour, so
        // neighbouring cards always differ.
        card.itemView.setBackgroundColor(CARD_COLORS[position % CARD_COLORS.length]);
        card.mNumber.setText("**** **** **** " + data);
    }

    static class CardHolder extends CardStackView.ViewHolder {

        final TextView mNumber;
        final View mDetail;

        CardHolder(View view) {
            super(view);
            mNumber = view.findViewById(R.id.tv_card_number);
            mDetail = view.findViewById(R.id.ll_card_detail);
        }

        /**
         * b is true when the card is expanded, and the detail block is hidden otherwise.
         */
        @Override
        public void onItemExpand(boolean b) {
            mDetail.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }
}
