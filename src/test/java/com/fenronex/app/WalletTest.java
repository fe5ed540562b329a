/*
 * Walks from the main screen's my tab into the wallet, then opens its bank card, coupon and
 * transaction screens one after another from the same wallet activity. It checks that the card
 * stack holds 3 children and the coupon list 3 items. A second test goes from the card list's
 * title bar through the first add-card step to the form, where the type picker dialog can clear
 * the type or set a chosen type into the form's text.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronex.app.activity.AddBankCardActivity;
import com.fenronex.app.activity.AddBankCardOneActivity;
import com.fenronex.app.activity.BankCardActivity;
import com.fenronex.app.activity.CouponActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.TransactionDetailsActivity;
import com.fenronex.app.activity.WalletActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J19: the wallet's screens from the my tab, and adding a bank card. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void walletOpensCardsCouponsAndTransactions() {
        MainActivity main = Backend.open(MainActivity.class, null);
        // The my tab has to be shown first so that ll_my_money can be clicked.
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.click(main.findViewById(R.id.ll_my_money));
        WalletActivity wallet = Backend.next(main, WalletActivity.class);

        Backend.click(wallet.findViewById(R.id.rl_bank_card));
        BankCardActivity cards = Backend.next(wallet, BankCardActivity.class);
        // Lets 200 ms of delayed work run before the cards are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The cards are the children of the stack view's first child, not of the stack view
        // itself.
        ViewGroup stack = (ViewGroup) ((ViewGroup) cards.findViewById(R.id.stackview_main)).getChildAt(0);
        assertEquals(3, stack.getChildCount());

        // The wallet stays open under the card screen, so its rows still take clicks here.
        Backend.click(wallet.findViewById(R.id.rl_coupon));
        CouponActivity coupons = Backend.next(wallet, CouponActivity.class);
        assertEquals(3, ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Backend.click(wallet.findViewById(R.id.rl_transaction_details));
        Backend.next(wallet, TransactionDetailsActivity.class);
    }

    @Test
    public void addCardGoesToTheFormWhichTakesTheChosenType() {
        BankCardActivity cards = Backend.open(BankCardActivity.class, null);
        // The title bar's right view starts the add-card flow.
        Backend.click(cards.getTitleBar().getRightView());
        AddBankCardOneActivity one = Backend.next(cards, AddBankCardOneActivity.class);
        Backend.click(one.findViewById(R.id.tv_next));
        AddBankCardActivity form = Backend.next(one, AddBankCardActivity.class);
        TextView type = form.findViewById(R.id.tv_start);

        Backend.click(form.findViewById(R.id.rl_start));
        // The latest dialog is the type picker, and tv_clean empties the type text.
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_clean));
        assertEquals("", type.getText().toString());

        Backend.click(form.findViewById(R.id.rl_start));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_passport));
        // Picking an entry writes its label into tv_start.
        assertEquals("护照", type.getText().toString());
    }
}
