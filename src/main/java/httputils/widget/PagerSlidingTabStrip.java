/*
 * setViewPager builds one clickable TextView tab per adapter page inside a horizontal LinearLayout
 * and puts this strip's own listener on the pager. That listener and the tab click listeners share
 * currentPosition, currentPositionOffset and tabsContainer with this view. onDraw reads position
 * and offset to place the indicator, and scrollToChild keeps a tab in sight. A listener given to
 * setOnPageChangeListener is only stored in delegatePageListener here.
 */
package httputils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of text tabs, one per page of a ViewPager, with a line under the current tab
 * that follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the tab the line starts from; onDraw draws nothing when it is not below the tab
     * count.
     */
    int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next tab; setViewPager resets it to 0.
     */
    float currentPositionOffset;
    LinearLayout tabsContainer;

    private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
    private final Paint indicatorPaint = new Paint();
    /**
     * Last target passed to scrollTo, so a repeated target does not scroll again.
     */
    private int lastScrollX;
    private final int indicatorHeight;
    /** Keeps the current tab this far from the left edge when scrolling to it. */
    private final int scrollOffset;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width when the tabs are few.
        setFillViewport(true);
        // Containers skip onDraw by default; clearing the flag lets the indicator be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        scrollOffset = dp(52);
        tabPadding = dp(14);
        indicatorPaint.setColor(0xFFD7463C);
    }

    private int dp(int value) {
        // Converts dp to pixels for this display and truncates, so 3 dp at density 2.0 is 6
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager with the strip's own.
        pager.setOnPageChangeListener(pageListener);
        // Old tabs are removed so a later call rebuilds the row from the new adapter; the pager
        // must already have an adapter.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setTextColor(0xFF333333);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starting from the pager's current page with no offset puts the line fully under that
        // tab.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Scrolls so the tab at position, moved right by offset pixels, sits scrollOffset from the
     * left edge; the first tab stays flush left.
     */
    void scrollToChild(int position, int offset) {
        // With no tabs there is nothing to measure, so the scroll position is left alone.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at zero offset stays unshifted; tab 3 at left 400 with offset 0 and a
        // 104-pixel scrollOffset scrolls to 296.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit mode, or a position past the tab list, draws no line.
        if (isInEditMode() || tabsContainer.getChildCount() <= currentPosition) {
            return;
        }
        // The line runs under the current tab, sliding toward the next one by the scroll offset.
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Halfway (0.5) from a tab spanning 0..100 toward one spanning 100..180 gives a line from
        // 50 to 140.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // The line is indicatorHeight pixels tall and flush with the strip's bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
