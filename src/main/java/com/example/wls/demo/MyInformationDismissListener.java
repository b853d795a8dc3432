/*
 * A dialog button that does nothing but dismiss its dialog. The activity it holds is not read in
 * this class.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class MyInformationDismissListener implements DialogInterface.OnClickListener {

    final MyInformationActivity activity;

    MyInformationDismissListener(MyInformationActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
