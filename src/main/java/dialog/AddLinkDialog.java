/*
 * Shows a centred, full-width dialog with name and address fields and hands both trimmed values to
 * a LinkListener. Construction sizes the window and shows it, which builds the content and wires
 * the cancel and submit buttons. Both buttons close the dialog by posting a message to a
 * DismissHandler instead of dismissing directly.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.wls.demo.R;

public class AddLinkDialog extends Dialog{
    private Context context;
    EditText nameField;
    EditText addressField;
    Dialog dialog;
    LinkListener listener;

    /**
     * Created during construction, so it binds to the constructing thread's Looper; that thread
     * must have one, normally the main thread.
     */
    Handler handler = new DismissHandler(this);



    public AddLinkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Same object as this; DismissHandler nulls it after dismissing, so later messages do
        // nothing.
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
     * Set this before the user submits valid input, because SubmitClickListener calls the listener
     * without a null check.
     */
    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push);
        nameField = (EditText) findViewById(R.id.add_link_name);
        addressField = (EditText) findViewById(R.id.add_link_address);
        findViewById(R.id.id_dialog_cleanchache_cancle).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.id_dialog_cleanchache_ok).setOnClickListener(new SubmitClickListener(this));
    }

}
