// Stand-in for the PullToRefresh library's PullToRefreshScrollView: a framework ScrollView holding the XML content.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scroll = new ScrollView(context, attrs);
        // The library gives this view its own scrollview id. This stub gives it android's list id
        // instead.
        scroll.setId(android.R.id.list);
        return scroll;
    }
}
