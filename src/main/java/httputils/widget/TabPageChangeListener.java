/*
 * Listens to the strip's ViewPager. Scroll callbacks store position and offset on the strip, call
 * its scrollToChild with a pixel offset and invalidate it so it redraws. When scrolling goes idle,
 * scrollToChild is called for the current page with offset 0. Every callback is then forwarded to
 * delegatePageListener if one is set.
 */
package httputils.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    TabPageChangeListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        strip = pagerSlidingTabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored on the strip before invalidate() asks for the redraw.
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        // The offset is a fraction of the current tab's width, e.g. 0.5 on a 200-pixel tab gives
        // 100.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

}
