/*
 * Gives a ViewPager one ImageDetailFragment per entry of urls. FragmentStatePagerAdapter saves and
 * destroys off-screen pages, so each fragment is rebuilt from its url.
 */
package imagelib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One ImageDetailFragment per url.
 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {

    final String[] urls;

    ImagePagerAdapter(FragmentActivity activity, FragmentManager fm, String[] urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(urls[position]);
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages, so getItem is never asked for a position.
        return urls == null ? 0 : urls.length;
    }
}
