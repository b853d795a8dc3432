/*
 * Click handler bound to one tab index: a click moves the strip's pager to that page, so tapping
 * tab 2 selects page 2.
 */
package httputils.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int position) {
        strip = pagerSlidingTabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}
