/*
 * Exercises SearchActivity under Robolectric, opened either from the shop tab of MainActivity or
 * from a shop's page, against the server that Backend starts once per class. A search types the
 * term into edit_text and fires the keyboard's search action. Results are read from each page's
 * RecyclerView: the page is found by fragment class in the support fragment manager, and its
 * BaseQuickAdapter data are cast to the entity that page lists. The shops tab is served by
 * SearchShoppingFragment and the products tab by SearchShopFragment, so the title and class passed
 * to tab must be kept in the pairs used here. The row casts fail if they are mixed up.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.SearchActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.activity.ShoppingDetailsActivity;
import com.fenronex.app.entity.LiveListItemEntity;
import com.fenronex.app.entity.ShopFollowInfoProfileEntity;
import com.fenronex.app.entity.ShopListItemEntity;
import com.fenronex.app.fragment.SearchLiveFragment;
import com.fenronex.app.fragment.SearchShopFragment;
import com.fenronex.app.fragment.SearchShoppingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13 search: products, shops and live rooms in the three tabs, and inside a shop; the rules around it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Shown in place of rows when a tab's search returns nothing; both the products and the shops
     * tabs are checked for it.
     */
    private static final String NOTHING_FOUND = "没有找到相关内容，换个词试试吧~";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        Backend.closeAll();
    }

    @Test
    public void termFindsProductsShopsAndRoomsAndOpensAProduct() {
        SearchActivity search = fromShopTab();
        search(search, "玉");
        RecyclerView rooms = page(search, SearchLiveFragment.class);
        // The live tab is read without clicking its title, so it is the page already shown after
        // the search; the term matches exactly one room.
        Backend.await(() -> data(rooms).size() == 1);
        assertEquals("和田玉挑选入门", ((LiveListItemEntity) data(rooms).get(0)).getRoomTitle());
        clickRow(rooms, 0);
        // getNextStartedActivity takes the intent off the queue, so the room is checked by its
        // extras and LivePullFlowActivity is never created.
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(LivePullFlowActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("30002", room.getStringExtra("roomId"));
        RecyclerView shops = tab(search, "店铺", SearchShoppingFragment.class);
        Backend.await(() -> shopNames(shops).equals(Arrays.asList("阿杰玉器")));
        RecyclerView products = tab(search, "宝贝", SearchShopFragment.class);
        Backend.await(() -> productNames(products).equals(Arrays.asList("和田玉平安扣吊坠", "冰糯水润玉坠福禄玉佩", "翡翠如意吊坠")));

        search(search, "翡翠");
        // Ten rows is a full first page, and the pull-up brings the total to 13, so the second
        // page has three.
        Backend.await(() -> products.getAdapter().getItemCount() == 10);
        // The list's parent is the refresh layout the pull-up gesture acts on.
        Backend.pullUp((View) products.getParent(), products);
        Backend.await(() -> products.getAdapter().getItemCount() == 13);
        // Row 12 is the last of 13, a row from the second page, so the click also shows that
        // paged-in rows open the right product.
        clickRow(products, 12);
        ShopDetailsActivity product = Backend.next(search, ShopDetailsActivity.class);
        assertEquals("40015", product.getIntent().getStringExtra("productId"));
        // The product title appears only after its details load.
        Backend.await(() -> "翡翠如意吊坠".contentEquals(((TextView) product.findViewById(R.id.tv_shop_name)).getText()));
    }

    @Test
    public void emptyTermIsNotSearchedInTheTabs() {
        SearchActivity search = fromShopTab();
        RecyclerView shops = tab(search, "店铺", SearchShoppingFragment.class);
        search(search, "珠光");
        Backend.await(() -> shopNames(shops).equals(Arrays.asList("珠光宝气")));
        search(search, "");
        // settle lets any request the empty search might have sent finish before the list is
        // compared, so a request that was sent would show up here.
        Backend.settle();
        assertEquals(Arrays.asList("珠光宝气"), shopNames(shops));
    }

    @Test
    public void termWithNoMatchEmptiesTheTabs() {
        SearchActivity search = fromShopTab();
        RecyclerView products = tab(search, "宝贝", SearchShopFragment.class);
        // Before any search, the products tab lists a full first page of ten.
        Backend.await(() -> productNames(products).size() == 10);
        search(search, "手串");
        Backend.await(() -> productNames(products).size() == 3);
        search(search, "钻石");
        Backend.await(() -> productNames(products).isEmpty());
        // The empty-state text must be in the list, not just the data gone.
        assertNotNull(withText(products, NOTHING_FOUND));
        RecyclerView shops = tab(search, "店铺", SearchShoppingFragment.class);
        Backend.await(() -> shopNames(shops).isEmpty() && withText(shops, NOTHING_FOUND) != null);
    }

    @Test
    public void searchInAShopFindsOnlyItsProducts() {
        ShoppingDetailsActivity shop = Backend.open(ShoppingDetailsActivity.class, new Intent().putExtra("shopid", "20001"));
        Backend.click(shop.getTitleBar().getRightView());
        SearchActivity search = Backend.next(shop, SearchActivity.class);
        // Opened from a shop, ll_all is hidden and the search shows one list by id instead of the
        // three tabs.
        assertEquals(View.GONE, search.findViewById(R.id.ll_all).getVisibility());
        search(search, "翡翠");
        RecyclerView products = search.findViewById(R.id.recyclerView);
        Backend.await(() -> productNames(products).equals(Arrays.asList(
                "冰种阳绿翡翠手镯", "糯冰飘花翡翠手镯", "黄加绿翡翠手镯", "白底青翡翠手镯", "芙蓉种翡翠手镯")));

        // A next page that fails, then a refresh: the five once.
        Backend.failedPullUp((View) products.getParent(), products);
        // autoRefresh returns true only when it starts a refresh, so this also checks the layout
        // was not stuck after the failed page.
        assertTrue(((SmartRefreshLayout) products.getParent()).autoRefresh());
        Backend.settle();
        // Five rows after the refresh means page one replaced the rows rather than being appended
        // to them.
        assertEquals(5, products.getAdapter().getItemCount());
        clickRow(products, 4);
        ShopDetailsActivity product = Backend.next(search, ShopDetailsActivity.class);
        assertEquals("40011", product.getIntent().getStringExtra("productId"));
        // Opening a product from the in-shop search finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void failedLoadMoreClosesAndTheNextRefreshReplacesTheTabs() {
        SearchActivity search = fromShopTab();
        search(search, "玉");
        // The last argument is each tab's page-one size for the term searched above: 1 room, 1
        // shop, 3 products.
        LiveTest.failLoadMoreThenRefresh(tab(search, "直播", SearchLiveFragment.class), 1);
        LiveTest.failLoadMoreThenRefresh(tab(search, "店铺", SearchShoppingFragment.class), 1);
        LiveTest.failLoadMoreThenRefresh(tab(search, "宝贝", SearchShopFragment.class), 3);
    }

    /** The shop tab's search entry opens the search on its three tabs; the shops tab lists all shops until a search. */
    private static SearchActivity fromShopTab() {
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_shop));
        Backend.click(main.findViewById(R.id.main_fragment_search));
        SearchActivity search = Backend.next(main, SearchActivity.class);
        RecyclerView shops = page(search, SearchShoppingFragment.class);
        // Before any term is entered the shops tab lists every shop, three in all.
        Backend.await(() -> shopNames(shops).size() == 3);
        return search;
    }

    /** Types the term and presses the keyboard's search key. */
    private static void search(SearchActivity search, String term) {
        EditText field = search.findViewById(R.id.edit_text);
        field.setText(term);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener
        // the way the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clicks the tab with that title; answers the list of its page. */
    private static RecyclerView tab(SearchActivity search, String title, Class<? extends Fragment> type) {
        // The tab is found by its title text, so a title that changes or appears twice in the tab
        // layout makes the wrong tab, or none, get clicked.
        Backend.click(withText(search.findViewById(R.id.tab_layout), title));
        return page(search, type);
    }

    private static RecyclerView page(SearchActivity search, Class<? extends Fragment> type) {
        // Returns the list of the first attached fragment of the given class and throws
        // AssertionError if none is attached, e.g. before the pager has created that page.
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Scrolls the row into view and clicks it, as a user taps it. */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 100 ms of main-looper time lets the RecyclerView lay out the scrolled-to row;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static List<?> data(RecyclerView list) {
        // Only works on lists backed by a BaseQuickAdapter; getData gives the loaded rows without
        // the empty view.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> productNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : data(list)) {
            // Throws ClassCastException if called on a list that does not hold products, such as
            // the shops tab.
            names.add(((ShopListItemEntity) item).getProductName());
        }
        return names;
    }

    private static List<String> shopNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : data(list)) {
            names.add(((ShopFollowInfoProfileEntity) item).getShopName());
        }
        return names;
    }

    private static View withText(View v, String text) {
        // Depth-first search by exact text that returns the first TextView found in child order,
        // or null; contentEquals compares any CharSequence, including spanned text.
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
