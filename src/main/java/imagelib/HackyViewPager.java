/*
 * ViewPager whose touch interception catches the IllegalArgumentException and
 * ArrayIndexOutOfBoundsException that super.onInterceptTouchEvent may throw. It logs them under
 * the HackyViewPager tag instead of letting them propagate.
 */
package imagelib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 忽略拦截触摸事件时抛出的异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e("HackyViewPager", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }
        // Reached only after a caught exception; false leaves the event to the child views.
        return false;
    }
}
