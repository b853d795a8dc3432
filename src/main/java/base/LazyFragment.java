package base;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {
    
    protected abstract void loadData();

    protected void onVisible() { //fragment 可见时
        loadData();
    }

    protected void onInvisible() { //fragment 不可见时
    }

    protected boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The branch follows getUserVisibleHint(), not the argument. loadData runs each time the visible branch is
        // taken, so it may run more than once.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
}
