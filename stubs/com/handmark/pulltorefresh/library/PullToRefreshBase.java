// Stand-in for the PullToRefresh library's PullToRefreshBase: hosts a scrolling view and calls the listener when it is pulled past either end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes; the library also has DISABLED and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode refreshingFrom;
    private OnRefreshListener<T> listener;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        T view = createRefreshableView(context, attrs);
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshableView = view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    // Children declared in XML go into the refreshable view.
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isHeaderShown() {
        return refreshingFrom == Mode.PULL_FROM_START;
    }

    public final boolean isFooterShown() {
        return refreshingFrom == Mode.PULL_FROM_END;
    }

    // Starts a refresh from the top as if pulled down; the listener is called once the view is up.
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored and no header is drawn, whereas the library scrolls its loading
        // header into view.
        if (refreshingFrom != null) return;
        refreshingFrom = Mode.PULL_FROM_START;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRefresh(PullToRefreshBase.this);
            }
        });
    }

    public final void onRefreshComplete() {
        refreshingFrom = null;
    }

    private boolean canPull(Mode from) {
        int direction = from == Mode.PULL_FROM_START ? -1 : 1;
        return refreshingFrom == null && (mode == Mode.BOTH || mode == from) && !refreshableView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) startY = event.getY();
        if (event.getAction() != MotionEvent.ACTION_MOVE) return false;
        float dy = event.getY() - startY, slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return dy > slop && canPull(Mode.PULL_FROM_START) || dy < -slop && canPull(Mode.PULL_FROM_END);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - startY, distance = 60 * getResources().getDisplayMetrics().density;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The content is only shifted by half the pull, and a release past a fixed 60dp starts
            // the refresh, whereas the library draws a loading layout that tracks the pull.
            refreshableView.setTranslationY(dy / 2);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            refreshableView.setTranslationY(0);
            Mode from = dy > distance ? Mode.PULL_FROM_START : dy < -distance ? Mode.PULL_FROM_END : null;
            if (from != null && canPull(from)) {
                refreshingFrom = from;
                if (listener != null) listener.onRefresh(this);
            }
        }
        return true;
    }
}
