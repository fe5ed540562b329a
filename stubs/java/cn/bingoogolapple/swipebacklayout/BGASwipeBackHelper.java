package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the BGASwipeBackLayout library (not served here). Swipe-back itself is not
 * provided, so there is nothing to set up: init accepts the application and the view classes the
 * gesture would have to leave alone, and does nothing.
 */
public class BGASwipeBackHelper {

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }
}
