/*
 * Pager adapter whose pages are the binder's prebuilt views: each page is added to and removed
 * from the ViewPager directly. Each page's image also gets a click listener that opens the
 * full-screen viewer.
 */
package view;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends PagerAdapter {

	final ImagePagerBinder binder;

	ImagePagerAdapter(ImagePagerBinder binder) {
		this.binder = binder;
	}

	@Override
	public int getCount() { 
                return binder.views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page key returned by instantiateItem is the page view itself, so identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(binder.views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(binder.views.get(position));
		return binder.views.get(position);
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so after a restore the pages come only from the binder's lists.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
		
	/**
	 * Attaches the click listener for this index, then lets the library's PagerAdapter forward to
	 * the View overload above, which adds the page; imageViews and views must therefore share
	 * indices.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = binder.imageViews.get(position);
		imageView.setOnClickListener(new ImageClickListener(this, position));
		return super.instantiateItem(container, position);
	}
}
