/*
 * Only the selected page matters. Scroll and drag callbacks are ignored, so partly dragging
 * between pages leaves the button as it is.
 */
package com.example.wls.demo;

import android.view.View;

/**
 * 切换主页的监听器  加号的显示与隐藏
 */
class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final MainActivity activity;
	
	MainPageChangeListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageSelected(int i) {
		// Index 0 is the first page. Any other index shows the button.
		if (i  == 0) {
			activity.pushImageButton.setVisibility(View.GONE);
		} else {
			activity.pushImageButton.setVisibility(View.VISIBLE);
		}
	}
}
