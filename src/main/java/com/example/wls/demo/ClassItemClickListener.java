/*
 * Handles a tap on the full classification grid. The tapped position indexes allClasses directly.
 * That entry's name and id go back to the caller as classString and classId under result code 2,
 * and the screen then closes.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final ClassificationActivity activity;

    ClassItemClickListener(ClassificationActivity classificationActivity) {
        activity = classificationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String name = activity.allClasses.get(i).getName();
        int classId = activity.allClasses.get(i).getId();
        Intent intent = new Intent();
        intent.putExtra("classString", name);
        intent.putExtra("classId", classId);
        activity.setResult(2, intent);
        activity.finish();
    }
}
