package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ClearScreenHelper library (not served here): a RelativeLayout root that picks
 * up horizontal swipes across it (vertical ones and taps still reach its children) and reports
 * them to its SlideListener, which ClearScreenHelper sets.
 */
public class RelativeRootView extends RelativeLayout {

    /** Receives the horizontal distance of a swipe while it moves and when it ends. */
    public interface SlideListener {
        void onSlide(float dx);

        void onRelease(float dx);
    }

    private final int mTouchSlop;
    private SlideListener mSlideListener;
    private float mDownX;
    private float mDownY;
    private boolean mSliding;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSlideListener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSliding = true;
                }
                break;
        }
        return mSliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSlideListener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mSliding && Math.abs(event.getX() - mDownX) > mTouchSlop) mSliding = true;
                if (mSliding) mSlideListener.onSlide(event.getX() - mDownX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) mSlideListener.onRelease(event.getX() - mDownX);
                mSliding = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
