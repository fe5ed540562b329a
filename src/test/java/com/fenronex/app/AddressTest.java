/*
 * Robolectric tests that drive the delivery-address screens through their views and check the
 * results both on screen and through ApiService calls. Each test logs in with its own number, so
 * one test's addresses don't appear in another's lists. The form helpers follow one path. form
 * opens AddAddressActivity from the list and stops the list. save fills and submits the form. back
 * waits for the form to finish and resumes the list, so list must be set before form is called.
 * Rows are compared as "receiver address" text, with " 默认" added when the default tag is visible.
 */
package com.fenronex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronex.app.activity.AddAddressActivity;
import com.fenronex.app.activity.AddressActivity;
import com.fenronex.app.activity.AddressnewActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.api.ApiRetrofit;
import com.fenronex.app.api.ApiService;
import com.fenronex.app.entity.DeliveryEntity;
import com.fenronex.app.entity.request.AddAddRessRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: delivery addresses from the my tab (add, edit, default, delete) and the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /** The address list, kept to stop it and bring it back to the front as a user's return does. */
    private ActivityController<AddressActivity> list;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void close() {
        // JUnit makes a new instance for each test, so list is null in tests that never open the
        // list screen, and only the current test's list is torn down here.
        if (list != null) {
            list.pause().stop().destroy();
        }
        Backend.closeAll();
    }

    @Test
    public void addsEditsAndDeletesFromMyTab() {
        Backend.login("13916010001");
        MainActivity main = Backend.open(MainActivity.class, null);
        Backend.click(main.findViewById(R.id.tv_my));
        Backend.click(main.findViewById(R.id.ll_address));
        // The my tab's address entry must start AddressActivity, and the list is built from that
        // same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), intent.getComponent().getClassName());
        list = Robolectric.buildActivity(AddressActivity.class, intent).setup();

        // Neither first save ticks default, yet the first address is shown as default. The
        // Shanghai address, picked with two names, shows its name twice, as province and as city.
        save(form(null), "张三", "13916012222", "文三路100号", false, "浙江省", "杭州市", "西湖区");
        save(form(null), "李四", "13916013333", "世纪大道1号", false, "上海市", "浦东新区");
        awaitRows("张三 浙江省杭州市西湖区文三路100号 默认", "李四 上海市上海市浦东新区世纪大道1号");

        // Only the detail changes and default is ticked. The other fields keep their text, the row
        // moves to the top, and the first receiver loses its tag.
        save(form("李四"), null, null, "世纪大道2号", true);
        awaitRows("李四 上海市上海市浦东新区世纪大道2号 默认", "张三 浙江省杭州市西湖区文三路100号");

        // On an edit form, the title bar's right view deletes the address once the dialog is
        // confirmed. The list then keeps only the other receiver.
        AddAddressActivity edit = form("张三");
        Backend.click(edit.getTitleBar().getRightView());
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        back(edit);
        awaitRows("李四 上海市上海市浦东新区世纪大道2号 默认");
    }

    @Test
    public void wrongPhoneOrNoAreaIsRefusedAndNothingSent() {
        Backend.login("13916020001");
        AddAddressActivity add = Backend.open(AddAddressActivity.class, null);
        // Each click is made with exactly one field wrong: first the area is missing, then the
        // phone has ten digits. Each toast therefore names that field's rule.
        type(add, "王五", "13916022222", "");
        assertFalse(add.findViewById(R.id.btn_save_commit).isEnabled());
        type(add, null, null, "天河路1号");
        Backend.click(add.findViewById(R.id.btn_save_commit));
        assertEquals("请选择城市地区", ShadowToast.getTextOfLatestToast());
        pickArea(add, "广东省", "深圳市", "南山区");
        type(add, null, "1391602222", null);
        Backend.click(add.findViewById(R.id.btn_save_commit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        Backend.await(() -> true);
        // The form must still be open and the account must list no address, so neither refused
        // click stored anything.
        assertFalse(add.isFinishing());
        assertEquals(0, api().getDeliveryList(1).toBlocking().first().getData().getTotal());
    }

    @Test
    public void newDefaultClearsTheOldOne() {
        Backend.login("13916030001");
        save(Backend.open(AddAddressActivity.class, null), "赵六", "13916032222", "滨江路1号", false, "浙江省", "杭州市", "滨江区");
        // Only the second save ticks default. The list API must give it first with the flag and
        // the earlier one without it, and getDelivery must return it.
        save(Backend.open(AddAddressActivity.class, null), "钱七", "13916033333", "中山路2号", true, "浙江省", "宁波市", "海曙区");

        List<String> flags = new ArrayList<>();
        for (DeliveryEntity e : api().getDeliveryList(1).toBlocking().first().getData().getList()) {
            flags.add(e.getReceiverName() + (e.isDefault() ? " 默认" : ""));
        }
        assertEquals("[钱七 默认, 赵六]", flags.toString());
        assertEquals("钱七", api().getDelivery().toBlocking().first().getData().getReceiverName());
    }

    /**
     * Both lists (the my tab's and the checkout's pick) page by ten: each page is appended; a
     * return to the screen starts again at page one (the first address, the default, then the
     * newest); an empty later page keeps the rows.
     */
    @Test
    public void listsPageAndAReturnStartsAtPageOne() {
        for (Class<? extends Activity> type : Arrays.asList(AddressActivity.class, AddressnewActivity.class)) {
            Backend.login(type == AddressActivity.class ? "13916050001" : "13916050002");
            // 21 addresses make two full pages of ten and one row on a third page, so the two
            // pull-ups reach 20 and then 21.
            for (int i = 1; i <= 21; i++) {
                add("收件人" + i);
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, null).setup();
            RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
            View layout = screen.get().findViewById(R.id.refreshLayout);
            Backend.await(() -> rows.getAdapter().getItemCount() == 10);
            Backend.pullUp(layout, rows);
            Backend.await(() -> rows.getAdapter().getItemCount() == 20);
            Backend.pullUp(layout, rows);
            Backend.await(() -> rows.getAdapter().getItemCount() == 21);

            // After one more add (22 in all), restarting the screen must show page one only. The
            // new receiver sits at index 1, behind the first address.
            add("新收件人");
            screen.pause().stop().restart().resume();
            Backend.await(() -> rows.getAdapter().getItemCount() == 10
                    && "新收件人".equals(((DeliveryEntity) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(1)).getReceiverName()));

            // Page two is deleted twice. The first pass removes ten of the 22, leaving 12, so page
            // two then holds the last two. Ten remain, all on page one.
            for (int page = 0; page < 2; page++) {
                for (DeliveryEntity address : api().getDeliveryList(2).toBlocking().first().getData().getList()) {
                    api().delDelivery(address.getDeliveryId()).toBlocking().first();
                }
            }
            // Pulling up now asks for an empty page two, and the ten rows must stay.
            Backend.pullUp(layout, rows);
            Backend.settle();
            assertEquals(10, rows.getAdapter().getItemCount());
            screen.pause().stop().destroy();
        }
    }

    /**
     * Adds straight through the API rather than the form, with the default flag off, so the tests
     * can fill many pages quickly.
     */
    private static void add(String receiver) {
        AddAddRessRequest request = new AddAddRessRequest();
        request.receiverName = receiver;
        request.receiverPhone = "13916052222";
        request.areaId = "330106";
        request.deliveryAddress = "文三路1号";
        request.isDefault = "0";
        api().addDelivery(request.params()).toBlocking().first();
    }

    private static ApiService api() {
        return ApiRetrofit.getInstance().getApiService();
    }

    /** Opens the form from the list: its title bar's add entry, or the row of the named receiver. */
    private AddAddressActivity form(String receiver) {
        AddressActivity screen = list.get();
        // null means the title bar's add entry. Otherwise every attached row whose name matches is
        // clicked, so a receiver not on screen gets no click.
        if (receiver == null) {
            Backend.click(screen.getTitleBar().getRightView());
        } else {
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (receiver.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                    Backend.click(row);
                }
            }
        }
        // The list is paused and stopped as real navigation would do, so that back can restart and
        // resume it.
        list.pause().stop();
        return Backend.next(screen, AddAddressActivity.class);
    }

    /** Fills the form (null leaves a field), ticks or keeps the default flag, saves; back to the list if any. */
    private void save(AddAddressActivity form, String name, String phone, String detail, boolean tickDefault, String... area) {
        type(form, name, phone, detail);
        if (area.length > 0) {
            pickArea(form, area);
        }
        if (tickDefault) {
            Backend.click(form.findViewById(R.id.iv_select));
        }
        Backend.click(form.findViewById(R.id.btn_save_commit));
        back(form);
    }

    private void back(AddAddressActivity form) {
        // The list is resumed only after the form is finishing. In tests that never set list, only
        // the wait happens.
        Backend.await(form::isFinishing);
        if (list != null) {
            list.restart().resume();
        }
    }

    private static void type(AddAddressActivity form, String name, String phone, String detail) {
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_address};
        String[] texts = {name, phone, detail};
        for (int i = 0; i < ids.length; i++) {
            // null leaves the field's current text, which lets an edit change a single field.
            if (texts[i] != null) {
                ((EditText) form.findViewById(ids[i])).setText(texts[i]);
            }
        }
    }

    /** Opens the area picker (once the areas are read), chooses the named rows column by column, confirms. */
    private static void pickArea(AddAddressActivity form, String... names) {
        // The picker opens only once the areas have been read, so the click is repeated on every
        // poll until a showing dialog exists.
        Backend.await(() -> {
            Backend.click(form.findViewById(R.id.ll_address));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : names) {
            // Each column fills only after a choice in the column before it. So each name is
            // waited for, then its row is clicked through its own ListView at its own position.
            Backend.await(() -> find(root, name) != null);
            View row = find(root, name);
            ListView column = (ListView) row.getParent();
            column.performItemClick(row, column.getPositionForView(row), 0);
        }
        Backend.click(find(root, "确定"));
    }

    private static View find(View v, String text) {
        // The search is depth-first: a view is tested before its children, and the first match in
        // child order wins. A name that shows in two columns therefore resolves to the earlier
        // one.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the list shows these rows: "receiver address[ 默认]". */
    private void awaitRows(String... expected) {
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        Backend.await(() -> {
            List<String> shown = new ArrayList<>();
            // Only rows attached to the RecyclerView are read, and order must match exactly. The
            // expected rows must all fit on screen at once.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                shown.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_address)).getText()
                        + (row.findViewById(R.id.tv_default).getVisibility() == View.VISIBLE ? " 默认" : ""));
            }
            return shown.equals(Arrays.asList(expected));
        });
    }
}
