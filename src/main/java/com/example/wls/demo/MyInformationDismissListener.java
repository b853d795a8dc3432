package com.example.wls.demo;

import android.content.DialogInterface;

class MyInformationDismissListener implements DialogInterface.OnClickListener {

    final MyInformationActivity activity;

    MyInformationDismissListener(MyInformationActivity myinformationactivity) {
        super();
        activity = myinformationactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
