package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Stand-in for the ClearScreenHelper library (not served here): swiping right across the root
 * view slides the bound views off to the right (a clear screen), swiping left brings them back.
 * A swipe shorter than a quarter of the width springs back.
 */
public class ClearScreenHelper {

    private final RelativeRootView mRootView;
    private final List<View> mCells = new ArrayList<>();
    private boolean mCleared;

    public ClearScreenHelper(Context context, RelativeRootView rootView) {
        mRootView = rootView;
        rootView.setSlideListener(new RelativeRootView.SlideListener() {
            @Override
            public void onSlide(float dx) {
                float start = mCleared ? mRootView.getWidth() : 0;
                move(Math.max(0, Math.min(mRootView.getWidth(), start + dx)), false);
            }

            @Override
            public void onRelease(float dx) {
                if (!mCleared && dx > mRootView.getWidth() / 4f) {
                    mCleared = true;
                } else if (mCleared && -dx > mRootView.getWidth() / 4f) {
                    mCleared = false;
                }
                move(mCleared ? mRootView.getWidth() : 0, true);
            }
        });
    }

    /** Views that take part in clearing the screen. */
    public void bind(View... cellList) {
        for (View cell : cellList) {
            if (!mCells.contains(cell)) mCells.add(cell);
        }
        if (mCleared) move(mRootView.getWidth(), false);
    }

    /** Puts every bound view back in place and stops moving them. */
    public void unbindAllCell() {
        mCleared = false;
        move(0, false);
        mCells.clear();
    }

    private void move(float translationX, boolean animate) {
        for (View cell : mCells) {
            if (animate) {
                cell.animate().translationX(translationX).setDuration(200).start();
            } else {
                cell.animate().cancel();
                cell.setTranslationX(translationX);
            }
        }
    }
}
