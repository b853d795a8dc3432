/*
 * Base for activities: onCreate sets the subclass's layout, then runs init and then DownLoadData,
 * so views exist before either hook runs. onDestroy cancels the OkHttpUtils requests tagged with
 * this activity.
 */
package base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lzy.okhttputils.OkHttpUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewResid());
        init();
        DownLoadData();
    }

    protected abstract int getViewResid();

    protected void init() {

    }

    protected void DownLoadData() { //下载网络数据

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
