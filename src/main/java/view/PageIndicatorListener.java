/*
 * Updates the binder's indicator text when the pager settles on a new page.
 */
package view;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
		final ImagePagerBinder binder;

		PageIndicatorListener(ImagePagerBinder binder) {
			this.binder = binder;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Positions are zero-based, so selecting position 2 of 5 views shows "3/5".
			binder.indicator.setText((position + 1) + "/" + binder.views.size());
		}

}
