/*
 * Validates the AddLinkDialog's name and address when submit is clicked and, only if both are
 * non-empty after trimming, passes them to the dialog's LinkListener and closes the dialog.
 */
package dialog;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

class SubmitClickListener implements View.OnClickListener {
    final AddLinkDialog dialog;
    SubmitClickListener(AddLinkDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty because it is trimmed first; the fields are
        // checked in order, so with both empty only the name message shows, and the dialog stays
        // open.
        if (TextUtils.isEmpty(dialog.nameField.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(R.string.add_link_name_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(dialog.addressField.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(R.string.add_link_address_null), Toast.LENGTH_SHORT).show();
        } else {
            // For example, name "  Blog " and address " abc " reach onSubmit as "Blog" and "abc";
            // the dismiss message is posted only after the listener returns.
            dialog.listener.onSubmit(dialog.nameField.getText().toString().trim(), dialog.addressField.getText().toString().trim());
            dialog.handler.sendMessage(new Message());
        }
    }
}
