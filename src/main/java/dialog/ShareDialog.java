/*
 * Shows a full-width dialog at the bottom of the screen with share items and a cancel button, and
 * sends a fixed text, link and bundled image to the platform picked. Each sharing item's click
 * listener calls share with its platform and then posts a message to ShareDismissHandler, which
 * closes the dialog. Items 1 and 2 both use WEIXIN, while items 7 and 8 and cancel only close the
 * dialog. Share outcomes go to a ShareResultListener that shows a toast.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.wls.demo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog extends Dialog{
    private Context context;
    Dialog dialog;
    /**
     * Built during construction, so it binds to the constructing thread's Looper.
     */
    Handler handler = new ShareDismissHandler(this);
    private String url;
    private String text;
    private ShareCallback callback;

    // 分享回调
    private UMShareListener shareListener = new ShareResultListener(this);

    /**
     * context must be an Activity, because share casts it. Constructing the dialog also shows it,
     * and show() runs onCreate.
     */
    public ShareDialog(Context context, int themeResId, String url, String text) {
        super(context, themeResId);
        this.context = context;
        this.url = url;
        this.text = text;
        dialog = this;
        configureWindow();
    }

    private void configureWindow() {
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // BOTTOM with MATCH_PARENT width and WRAP_CONTENT height docks the dialog along the bottom
        // edge at its content's height.
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void setListener(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_item1).setOnClickListener(new ShareWeixinClickListener(this));
        findViewById(R.id.share_item2).setOnClickListener(new ShareWeixinItemClickListener(this));
        findViewById(R.id.share_item3).setOnClickListener(new ShareQqClickListener(this));
        findViewById(R.id.share_item4).setOnClickListener(new ShareQzoneClickListener(this));
        findViewById(R.id.share_item5).setOnClickListener(new ShareSmsClickListener(this));
        findViewById(R.id.share_item6).setOnClickListener(new ShareEmailClickListener(this));
        findViewById(R.id.share_item7).setOnClickListener(new ShareItem7ClickListener(this));
        findViewById(R.id.share_item8).setOnClickListener(new ShareItem8ClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new ShareCancelClickListener(this));
    }

    /**
     * Builds a new ShareAction on each call from the text and url given at construction plus the
     * bendi_icon drawable, and registers shareListener for the outcome. It is called from a click
     * before that click posts the dismiss message, so the dialog is still showing when the share
     * starts.
     */
    void share(SHARE_MEDIA platform) {
        ShareAction action = new ShareAction((Activity) context);
        action.setPlatform(platform)
                .setCallback(shareListener)
                .withText(text)
                .withTargetUrl(url)
                .withMedia(new UMImage(context, R.drawable.bendi_icon))
                .share();
    }
}
