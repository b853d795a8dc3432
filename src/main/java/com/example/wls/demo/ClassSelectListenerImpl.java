/*
 * Handles picking a row from the search results. Index i is read from activity.searchResults, not
 * from allClasses. The name and id go back to the caller as classString and classId under result
 * code 2 before the screen closes.
 */
package com.example.wls.demo;

import android.content.Intent;

import app.adapter.ClassSelectListener;

class ClassSelectListenerImpl implements ClassSelectListener {
    final ClassificationActivity activity;

    ClassSelectListenerImpl(ClassificationActivity classificationActivity) {
        activity = classificationActivity;
    }

    @Override
    public void onItemSelected(int i) {
        String name = activity.searchResults.get(i).getName();
        int classId = activity.searchResults.get(i).getId();
        Intent intent = new Intent();
        intent.putExtra("classString", name);
        intent.putExtra("classId", classId);
        activity.setResult(2, intent);
        activity.finish();
    }
}
