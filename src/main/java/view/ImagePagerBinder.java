/*
 * Holds the pager, its page views, matching image views, image URLs and page indicator. Adapter
 * and page listener read that shared state through this object once setupPager wires them to the
 * pager.
 */
package view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerBinder {

	private ViewPager viewPager;
	public ArrayList<View> views;
	TextView indicator;
	Context context;
	List<ImageView> imageViews;
	String[] urls;

	
	public ImagePagerBinder(Context context, ViewPager viewPager,
			ArrayList<View> views, TextView indicator, String[] urls, List<ImageView> imageViews) {
		super();
		this.context = context;
		this.viewPager = viewPager;
		this.views = views;
		this.indicator = indicator;
		this.urls = urls;
		this.imageViews = imageViews;
	}

	/**
	 * Call after construction; the adapter reads views and imageViews as pages are created, and
	 * the listener writes into indicator on page changes.
	 */
	public void setupPager() {
		viewPager.setAdapter(new ImagePagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
	}
}
