/*
 * Covers the shop tab's category lists, the product page with its SKU dialog and cart badge, the
 * shop page with following, and paging of comments and lists. It runs under Robolectric against
 * the server that Backend starts once per class and closes after each test. Each test that changes
 * a user's cart or follows first logs in its own account. Products are opened from a list row, or
 * by productId through product(), which waits until the title has loaded. Lists are read through
 * their BaseQuickAdapter data, and on-screen values are found by their text with withText. The
 * paging checks use failNextPageThenRefresh here and LiveTest.failLoadMoreThenRefresh.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronex.app.activity.BabyOrderActivity;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.PhotoActivity;
import com.fenronex.app.activity.ShopAttentionActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.activity.ShopEvaluationActivity;
import com.fenronex.app.activity.ShoppingDetailsActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.entity.ShopDetailsEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.fragment.ShopFragment;
import com.fenronex.app.fragment.ShopListFragment;
import com.fenronex.app.fragment.ShopRecommendListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4 shop tab, J5 product and SKU choice, J6 shop page and follows; the rules around them. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void shopTabListsCategoriesAndPagesOn() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_shop));
        // category returns the list of whichever page is visible after its tab is clicked, so it
        // is called again for each category.
        RecyclerView bangles = category(main, "翡翠手镯");
        // The first page holds ten bangles and the pull-up brings twelve, so index 11 is the last
        // row of the second page.
        Backend.await(() -> bangles.getAdapter().getItemCount() == 10);
        assertEquals("冰种阳绿翡翠手镯", name(bangles, 0));
        Backend.pullUp((View) bangles.getParent(), bangles);
        Backend.await(() -> bangles.getAdapter().getItemCount() == 12);
        assertEquals("墨翠手镯", name(bangles, 11));

        RecyclerView pearls = category(main, "珍珠饰品");
        Backend.await(() -> pearls.getAdapter().getItemCount() == 3);
        assertEquals("淡水珍珠项链", name(pearls, 0));
    }

    @Test
    public void failedLoadMoreClosesAndTheNextRefreshReplacesTheList() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_shop));
        // The second argument is each category's page-one size: ten for bangles and eight for the
        // recommended page.
        LiveTest.failLoadMoreThenRefresh(category(main, "翡翠手镯"), 10);
        LiveTest.failLoadMoreThenRefresh(category(main, "推荐"), 8);
    }

    @Test
    public void chosenSkuAddedToCartRaisesBadge() {
        Backend.login("13915010001");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_shop));
        RecyclerView bangles = category(main, "翡翠手镯");
        Backend.await(() -> bangles.getAdapter().getItemCount() > 0);
        // The row's ll_all is what opens the product; the layout manager returns row 0 only once
        // it has been laid out.
        Backend.click(bangles.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_all));
        ShopDetailsActivity product = Backend.next(main, ShopDetailsActivity.class);
        // 1280.00 is the product's price before any SKU is chosen.
        Backend.await(() -> "1280.00".contentEquals(((TextView) product.findViewById(R.id.tv_price)).getText()));

        Backend.click(product.findViewById(R.id.tv_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "56mm");
        // Both values must be tapped before the dialog shows this SKU's price of 1780.00 and stock
        // of 2.
        tap(dialog, "冰种");
        assertEquals("1780.00", text(dialog, R.id.tv_price));
        assertEquals("库存 | 2", text(dialog, R.id.tv_new_number));
        // The badge below expects 2 after this single rl_add click, then tv_sure adds the chosen
        // SKU to the cart.
        Backend.click(dialog.findViewById(R.id.rl_add));
        Backend.click(dialog.findViewById(R.id.tv_sure));

        TextView badge = product.findViewById(R.id.tv_car_number);
        Backend.await(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("已经添加到购物车了", ShadowToast.getTextOfLatestToast());
        // The chosen values are joined by two spaces after the label, and the product page keeps
        // the choice after the dialog closes.
        assertEquals("已选套餐  56mm  冰种", ((TextView) product.findViewById(R.id.tv_sku)).getText().toString());
        TextView shopBadge = main.findViewById(R.id.tv_car_number);
        // The main screen's shop tab has its own cart badge, which must also show 2.
        Backend.await(() -> "2".contentEquals(shopBadge.getText()));

        // The banner's first child holds the picture views; tapping the first opens PhotoActivity
        // paging through all three pictures.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) product.findViewById(R.id.banner_guide)).getChildAt(0);
        Backend.click(pictures.getChildAt(0));
        PhotoActivity photos = Backend.next(product, PhotoActivity.class);
        assertEquals(3, ((ViewPager) photos.findViewById(R.id.vp_photo_pager)).getAdapter().getCount());

        Backend.click(product.findViewById(R.id.tv_buy));
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent buy = shadowOf(product).getNextStartedActivity();
        assertEquals(BabyOrderActivity.class.getName(), buy.getComponent().getClassName());
        // The money extra expected is 1280.00 even though the SKU chosen above cost 1780.00.
        assertEquals("1280.00", buy.getStringExtra("money"));
    }

    @Test
    public void followThenUnfollowShowsInFollowedShops() {
        Backend.login("13915010002");
        ShopDetailsActivity product = product("40001");
        Backend.click(product.findViewById(R.id.tv_shopping));
        ShoppingDetailsActivity shop = Backend.next(product, ShoppingDetailsActivity.class);
        TextView follows = shop.findViewById(R.id.tv_conext);
        // The follower count goes from 128 to 129 after the follow, and back to 128 after the
        // unfollow below.
        Backend.await(() -> follows.getText().toString().startsWith("128人关注"));
        Backend.click(shop.findViewById(R.id.iv_attention));
        Backend.await(() -> follows.getText().toString().startsWith("129人关注"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        Backend.click(shop.findViewById(R.id.rl_push_live));
        // getNextStartedActivity takes the room's intent off the queue without opening
        // LivePullFlowActivity.
        Intent live = shadowOf(shop).getNextStartedActivity();
        assertEquals(LivePullFlowActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("30001", live.getStringExtra("roomId"));

        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        // ll_nead_login gone means the my tab shows the logged-in header, so ll_focus_shopping
        // opens the list for this account.
        Backend.await(() -> main.findViewById(R.id.ll_nead_login).getVisibility() == View.GONE);
        Backend.click(main.findViewById(R.id.ll_focus_shopping));
        ShopAttentionActivity followed = Backend.next(main, ShopAttentionActivity.class);
        RecyclerView list = followed.findViewById(R.id.recyclerView);
        Backend.await(() -> data(list).size() == 1);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("小芬的小店", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        Backend.click(row.findViewById(R.id.rl_all));
        ShoppingDetailsActivity again = Backend.next(followed, ShoppingDetailsActivity.class);
        TextView count = again.findViewById(R.id.tv_conext);
        Backend.await(() -> count.getText().toString().startsWith("129人关注"));
        Backend.click(again.findViewById(R.id.iv_attention));
        Backend.await(() -> count.getText().toString().startsWith("128人关注"));
        // The followed-shops screen stays open behind the shop page, and its list must empty and
        // show its empty-state text without being reopened.
        Backend.await(() -> data(list).isEmpty() && withText(list, "您还没有关注记录，快去关注吧～") != null);
    }

    @Test
    public void addToCartBeforeChoosingAddsNothingAndAsksForTheChoice() {
        Backend.login("13915010003");
        ShopDetailsActivity product = product("40001");
        Backend.click(product.findViewById(R.id.tv_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog opens with 54mm and the first type already chosen, yet cancelling it must add
        // nothing.
        assertEquals("已选套餐  54mm  糯种", text(dialog, R.id.tv_sku));
        dialog.cancel();
        // The condition is always true; it is passed only so Backend.await runs once before the
        // count is read.
        Backend.await(() -> true);
        // The cart count comes back as the string "0".
        assertEquals("0", ApiRetrofit.getInstance().getApiService().getItemsCount().toBlocking().first().getData());
        assertEquals(View.GONE, product.findViewById(R.id.tv_car_number).getVisibility());

        // A choice in the dialog opened next is no matter for the closed one.
        Backend.click(product.findViewById(R.id.tv_add_cart));
        tap(ShadowDialog.getLatestDialog(), "56mm");
        assertEquals("已选套餐  56mm  糯种", text(ShadowDialog.getLatestDialog(), R.id.tv_sku));
        // Each tap on tv_add_cart makes a new dialog, so a choice in the second leaves the
        // cancelled first one unchanged.
        assertEquals("已选套餐  54mm  糯种", text(dialog, R.id.tv_sku));
    }

    @Test
    public void soldOutSkuIsNotAdded() {
        Backend.login("13915010004");
        ShopDetailsActivity product = product("40001");
        Backend.click(product.findViewById(R.id.tv_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "58mm");
        tap(dialog, "冰种");
        // This size and type have no stock, so tv_sure leaves the dialog open and the cart stays
        // at zero.
        assertEquals("库存 | 0", text(dialog, R.id.tv_new_number));
        Backend.click(dialog.findViewById(R.id.tv_sure));
        assertTrue(dialog.isShowing());
        assertEquals("0", ApiRetrofit.getInstance().getApiService().getItemsCount().toBlocking().first().getData());

        // Product 40015 has no stock at all: the page shows tv_no_buy's text and hides the
        // add-to-cart button.
        ShopDetailsActivity soldOut = product("40015");
        TextView noBuy = soldOut.findViewById(R.id.tv_no_buy);
        assertEquals("库存不足", noBuy.getText().toString());
        assertEquals(View.GONE, soldOut.findViewById(R.id.tv_add_cart).getVisibility());
    }

    @Test
    public void commentsStopLoadingAfterTheLastPage() {
        ShopDetailsActivity product = product("40001");
        Backend.await(() -> "王先生".contentEquals(((TextView) product.findViewById(R.id.iv_evaluation_name)).getText()));
        Backend.click(product.findViewById(R.id.rl_evaluation));
        ShopEvaluationActivity comments = Backend.next(product, ShopEvaluationActivity.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        View layout = comments.findViewById(R.id.refreshLayout);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        Backend.pullUp(layout, list);
        // Ten comments on page one and twelve after one pull-up, so the second page has two.
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        Backend.pullUp(layout, list);
        Backend.await(() -> withText(layout, "没有更多数据了") != null);
        Backend.pullUp(layout, list);
        Backend.await(() -> true);
        // A third pull-up after the no-more-data text leaves the count at twelve.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(withText(layout, "没有更多数据了") != null);
    }

    /**
     * A next page that fails (server busy) is closed, and pulling the list down then shows page one
     * alone: the comments, a shop's products and the followed shops.
     */
    @Test
    public void failedNextPageThenRefreshShowsPageOne() {
        Backend.login("13915010005");
        ShopDetailsActivity product = product("40001");
        Backend.click(product.findViewById(R.id.rl_evaluation));
        ShopEvaluationActivity comments = Backend.next(product, ShopEvaluationActivity.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        Backend.await(() -> data(list).size() == 10);
        // The last argument is page one's size for each list: ten comments, eight shop products,
        // and one followed shop.
        failNextPageThenRefresh(comments.findViewById(R.id.refreshLayout), list, 10);

        Backend.click(product.findViewById(R.id.tv_shopping));
        ShoppingDetailsActivity shop = Backend.next(product, ShoppingDetailsActivity.class);
        RecyclerView products = shop.findViewById(R.id.recyclerView);
        Backend.await(() -> data(products).size() == 8);
        failNextPageThenRefresh(shop.findViewById(R.id.refreshLayout), products, 8);

        Backend.click(shop.findViewById(R.id.iv_attention));
        Backend.await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The followed-shops screen is opened directly, with no click to get there.
        ShopAttentionActivity followed = Backend.open(ShopAttentionActivity.class, null);
        RecyclerView shops = followed.findViewById(R.id.recyclerView);
        Backend.await(() -> data(shops).size() == 1);
        failNextPageThenRefresh(followed.findViewById(R.id.refreshLayout), shops, 1);
        // The shop page is still alive behind the others, and unfollowing there puts the account
        // back to no follows.
        Backend.click(shop.findViewById(R.id.iv_attention));
        Backend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The product's details fail to load (server busy): the comments row still opens the comments,
     * and buying, the shop and sharing do nothing. A product without SKUs or description (which
     * the stand-in does not serve) shows as out of stock.
     */
    @Test
    public void productWithoutItsDetailsStillAnswers() {
        ShopDetailsActivity product;
        // Only the first load of the details runs with the console set to down; finally sets it
        // back to up even if opening throws, so later steps and tests talk to a working server.
        Backend.console("down");
        try {
            product = Backend.open(ShopDetailsActivity.class, new Intent().putExtra("productId", "40001"));
            Backend.settle();
        } finally {
            Backend.console("up");
        }
        // These three clicks are expected to do nothing; only the comments row leads to a next
        // activity.
        Backend.click(product.findViewById(R.id.tv_buy));
        Backend.click(product.findViewById(R.id.tv_shopping));
        Backend.click(product.findViewById(R.id.tv_share));
        Backend.click(product.findViewById(R.id.rl_evaluation));
        ShopEvaluationActivity comments = Backend.next(product, ShopEvaluationActivity.class);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        Backend.await(() -> data(list).size() == 10);

        // The details are fetched again with the server back up, then stripped of SKUs and
        // description and fed to onGetInfoSuccess by hand.
        ShopDetailsEntity bare = ApiRetrofit.getInstance().getApiService().getInfo("40001").toBlocking().first().getData();
        bare.setSkus(null);
        bare.getInfo().setProductDetail(null);
        product.onGetInfoSuccess(bare);
        assertEquals("库存不足", ((TextView) product.findViewById(R.id.tv_no_buy)).getText().toString());
        assertEquals(View.GONE, product.findViewById(R.id.tv_buy).getVisibility());
    }

    /** Pulls up for the next page while the server is busy, then refreshes: page one alone, and paging on works. */
    private static void failNextPageThenRefresh(View layout, RecyclerView list, int pageOne) {
        // The failed page must leave the list as it was, and the pull-down that follows must bring
        // back exactly page one.
        Backend.failedPullUp(layout, list);
        Backend.pullDown(layout, list);
        Backend.settle();
        assertEquals(pageOne, data(list).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.pullUp(layout, list);
        // Either more rows or the no-more-data text is accepted, because a list whose page one is
        // all it has, like the single followed shop, can only show the text.
        Backend.await(() -> data(list).size() > pageOne || withText(layout, "没有更多数据了") != null);
    }

    /** The product page as a list row opens it, with its details loaded. */
    private static ShopDetailsActivity product(String productId) {
        ShopDetailsActivity product = Backend.open(ShopDetailsActivity.class,
                new Intent().putExtra("productId", productId));
        // length() counts the title's characters, so the wait ends once any title is shown.
        Backend.await(() -> ((TextView) product.findViewById(R.id.tv_shop_name)).length() > 0);
        return product;
    }

    /** Clicks the shop tab's category tab with that name; answers the list of its page. */
    private static RecyclerView category(MainActivity main, String name) {
        // If several ShopFragments are attached the last one wins; if none is, shop stays null and
        // the getView call throws.
        Fragment shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) shop = f;
        }
        TabLayout tabs = shop.getView().findViewById(R.id.tab_layout);
        // Waits until all five category tabs are built, so a tab name is never missed because it
        // has not loaded yet.
        Backend.await(() -> tabs.getTabCount() == 5);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                // A TabLayout's child 0 is the strip that holds one view per tab, so index i of
                // the strip matches tab i.
                Backend.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            }
        }
        for (Fragment page : shop.getChildFragmentManager().getFragments()) {
            // Several category pages can be attached at once, so the visible one is chosen by
            // getUserVisibleHint.
            if ((page instanceof ShopListFragment || page instanceof ShopRecommendListFragment) && page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page for " + name);
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String name(RecyclerView list, int position) {
        return ((ShopListItemEntity) data(list).get(position)).getProductName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks the value showing that text in the dialog, as a user taps it. */
    private static void tap(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        Backend.click(v);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
