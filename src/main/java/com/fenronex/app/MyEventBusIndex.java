/*
 * Supplies EventBus with a prebuilt table of subscriber methods so it can register these classes
 * without scanning them by reflection. A static initializer fills a map from each subscriber class
 * to a SimpleSubscriberInfo that lists the method name, event type and thread mode of each
 * handler. getSubscriberInfo answers EventBus lookups from that map. The map is written only
 * through putIndex during class initialization and only read afterwards. Every handler listed here
 * uses ThreadMode.MAIN, so posts reach them on the Android main thread whatever thread posted
 * them.
 */
package com.fenronex.app;

import com.fenronex.app.activity.BabyOrderActivity;
import com.fenronex.app.activity.LivePullFlowActivity;
import com.fenronex.app.activity.LivePushActivity;
import com.fenronex.app.activity.LoginActivity;
import com.fenronex.app.activity.MainActivity;
import com.fenronex.app.activity.OrderDeliveredDetailsActivity;
import com.fenronex.app.activity.PostEvaluationActivity;
import com.fenronex.app.activity.ShopAttentionActivity;
import com.fenronex.app.activity.ShopDetailsActivity;
import com.fenronex.app.activity.ShopEvaluationActivity;
import com.fenronex.app.activity.ShoppingCartActivity;
import com.fenronex.app.dialog.ShopPackageDialog;
import com.fenronex.app.entity.ShoppingInfoEntity;
import com.fenronex.app.entity.WeixinEntity;
import com.fenronex.app.evbus.AddShopCarEvent;
import com.fenronex.app.evbus.EditUserEvent;
import com.fenronex.app.evbus.LivePullWindowEvent;
import com.fenronex.app.evbus.LoginEvent;
import com.fenronex.app.evbus.LoginOutEvent;
import com.fenronex.app.evbus.LoginREceiverEvent;
import com.fenronex.app.evbus.OrderEvent;
import com.fenronex.app.evbus.OutLoginEvent;
import com.fenronex.app.evbus.PostEvaluationEvent;
import com.fenronex.app.evbus.SeachEvbus;
import com.fenronex.app.evbus.ShopCarGODetailEvent;
import com.fenronex.app.evbus.ShopCartNumberEvent;
import com.fenronex.app.evbus.ShopPackerDialogEvent;
import com.fenronex.app.evbus.ShoppingCarEvbus;
import com.fenronex.app.fragment.LiveAttentionFragment;
import com.fenronex.app.fragment.MyNewFragment;
import com.fenronex.app.fragment.MyOrderListFragment;
import com.fenronex.app.fragment.SearchLiveFragment;
import com.fenronex.app.fragment.SearchShopFragment;
import com.fenronex.app.fragment.SearchShoppingFragment;
import com.fenronex.app.fragment.ShopFragment;
import com.fenronex.app.utils.float_view.FloatWindowView;
import com.fenronex.app.widget.XEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; a class absent from this map gets null from getSubscriberInfo.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to go on to the superclass after this class's methods. Each
        // method name must match a handler declared in the subscriber with that exact name and the
        // given event type as its only parameter, because EventBus looks the method up by name.
        // Renaming a handler without updating this string makes registration of that class fail.
        putIndex(new SimpleSubscriberInfo(ShopDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddShopCarEvent", AddShopCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SeachEvbus", SeachEvbus.class, ThreadMode.MAIN),
        }));

        // A class with several handlers lists one entry per event type, so an OrderEvent and a
        // WeixinEntity posted to this activity land in different methods.
        putIndex(new SimpleSubscriberInfo(OrderDeliveredDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("OrderEvent", OrderEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WeixinEntity", WeixinEntity.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LivePushActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("XEvent", XEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PostEvaluationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("PostEvaluationEvent", PostEvaluationEvent.class, ThreadMode.MAIN),
        }));

        // XEvent is also handled by LivePushActivity, so one post of it reaches whichever of the
        // two are registered at the time.
        putIndex(new SimpleSubscriberInfo(LivePullFlowActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShoppingInfoEntity", ShoppingInfoEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("XEvent", XEvent.class, ThreadMode.MAIN),
        }));

        // AddShopCarEvent has four subscribers: ShopDetailsActivity, this fragment,
        // ShoppingCartActivity and ShopEvaluationActivity.
        putIndex(new SimpleSubscriberInfo(ShopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddShopCarEvent", AddShopCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchShopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SeachEvbus", SeachEvbus.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(FloatWindowView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LivePullWindowEvent", LivePullWindowEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent, OutLoginEvent and LoginOutEvent are distinct types, so a subscriber must
        // list each one it reacts to; MyNewFragment and LiveAttentionFragment both take all three.
        putIndex(new SimpleSubscriberInfo(MyNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("EditUserEvent", EditUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OutLoginEvent", OutLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginOutEvent", LoginOutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveAttentionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OutLoginEvent", OutLoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("LoginOutEvent", LoginOutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShoppingCartActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShoppingCarEvbus", ShoppingCarEvbus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCartNumberEvent", ShopCartNumberEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("ShopCarGODetailEvent", ShopCarGODetailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("AddShopCarEvent", AddShopCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyOrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("WeixinEntity", WeixinEntity.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("OrderEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("LoginREceiverEvent", LoginREceiverEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShopEvaluationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("AddShopCarEvent", AddShopCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BabyOrderActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("WeixinEntity", WeixinEntity.class, ThreadMode.MAIN),
        }));

        // The nested Builder, not ShopPackageDialog itself, is the indexed subscriber, so the
        // Builder instance is what has to be registered for ShopPackerDialogEvent.
        putIndex(new SimpleSubscriberInfo(ShopPackageDialog.Builder.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShopPackerDialogEvent", ShopPackerDialogEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ShopAttentionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("ShoppingInfoEntity", ShoppingInfoEntity.class, ThreadMode.MAIN),
        }));

        // SeachEvbus goes to three search fragments: SearchLiveFragment, SearchShopFragment and
        // this one.
        putIndex(new SimpleSubscriberInfo(SearchShoppingFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("SeachEvbus", SeachEvbus.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces any earlier entry for the same class, so indexing a class twice keeps
     * only the last list of methods.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Both branches return exactly what the map holds, so this amounts to a plain lookup: the
        // stored info for an indexed class and null for any other, which leaves EventBus to find
        // that class's handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
