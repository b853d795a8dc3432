package view;

import android.support.v4.view.ec;

class PageIndicatorListener implements ec {
		final ImagePagerBinder binder;

		PageIndicatorListener(ImagePagerBinder binder) {
			this.binder = binder;
		}

		@Override
		public void a(int state) {

		}

		@Override
		public void a(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void b(int position) {
			// Positions are zero-based, so position 0 of 5 views reads "1/5".
			binder.indicator.setText((position + 1) + "/" + binder.views.size());
		}

}
