/*
 * Loads the custem_sex string array into a single-choice dialog and preselects the entry equal to
 * the text view's current text. A tap writes that entry to the view, sends it as the sex field
 * through updateProfile, then closes the dialog.
 */
package custem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.example.wls.demo.MyInformationActivity;
import com.example.wls.demo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Single-choice dialog of the two sexes; the choice is written into the given text view and saved
 * to the profile.
 */
public class SexPicker {

    public void show(final MyInformationActivity activity, final TextView textView) {
        final String[] sexes = activity.getResources().getStringArray(R.array.custem_sex);
        // indexOf gives -1 when the text matches no entry, so the dialog opens with nothing
        // checked.
        int checked = Arrays.asList(sexes).indexOf(textView.getText().toString());
        new AlertDialog.Builder(activity).setTitle(R.string.txt_sex)
                .setSingleChoiceItems(sexes, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(sexes[which]);
                        try {
                            // A JSONException is only printed, and the dialog still dismisses.
                            activity.updateProfile(new JSONObject().put("sex", sexes[which]).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }).show();
    }
}
