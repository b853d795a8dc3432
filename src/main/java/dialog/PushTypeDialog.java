/*
 * Shows a centred, full-width dialog offering two choices and reports the pick as a number to a
 * PushTypeListener: 1 from the push_article view, 2 from push_pictures. Construction sizes and
 * shows the window, so both click listeners are wired before the constructor returns. Each click
 * listener calls the PushTypeListener and then posts to a PushTypeDismissHandler, which closes the
 * dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.wls.demo.R;

public class PushTypeDialog extends Dialog{
    private Context context;
    Dialog dialog;
    PushTypeListener listener;

    Handler handler = new PushTypeDismissHandler(this);



    public PushTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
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
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Set this before a choice is tapped; both click listeners call it without a null check.
     */
    public void setListener(PushTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_type);
        findViewById(R.id.push_article).setOnClickListener(new PushArticleClickListener(this));
        findViewById(R.id.push_pictures).setOnClickListener(new PushPicturesClickListener(this));
    }

}
