/*
 * Base for fragments: onCreateView inflates getLayoutId(), then onViewCreated passes that view to
 * initView before calling loadData. onDestroy cancels the OkHttpUtils requests tagged with this
 * fragment.
 */
package base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttputils.OkHttpUtils;

public abstract class BaseFragment extends Fragment {
    protected abstract int getLayoutId(); //获取布局id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected void initView(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        loadData();
    }

    protected void loadData() { //下载网络数据 及其它
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
