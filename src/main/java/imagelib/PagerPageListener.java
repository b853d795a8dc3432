/*
 * Keeps the viewer's indicator text in step with the ViewPager. It reacts only when a page becomes
 * selected, not while scrolling, and formats the page number with the adapter's count.
 */
package imagelib;

import android.support.v4.view.ViewPager;

import com.example.wls.demo.R;

/**
 * Shows "position of count" in the viewer's indicator as pages change.
 */
class PagerPageListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    PagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so selecting the third page shows 3 with the adapter's count.
        activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1,
                activity.pager.getAdapter().getCount()));
    }
}
