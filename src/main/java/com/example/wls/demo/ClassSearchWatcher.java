/*
 * Filters classifications as the user types. Each change rebuilds activity.searchResults from
 * every allClasses entry whose name contains the typed text. It then either shows the result list
 * with the clear button or brings back the full grid. ClassSelectListenerImpl indexes this same
 * searchResults list, so it has to match what the list adapter shows.
 */
package com.example.wls.demo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import bean.AllClassBean;

class ClassSearchWatcher implements TextWatcher {
    final ClassificationActivity activity;

    ClassSearchWatcher(ClassificationActivity classificationActivity) {
        activity = classificationActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        String cs = s.toString();
        activity.searchResults.clear();
        for (int a = 0; a < activity.allClasses.size(); a++) {
            // This is a plain substring test: typing "a" matches any name that contains "a"
            // anywhere.
            if (activity.allClasses.get(a).getName().contains(cs)) {
                // Copies id, name and pid into a new bean instead of adding the original entry.
                AllClassBean classificationBean = new AllClassBean();
                classificationBean.setId(activity.allClasses.get(a).getId());
                classificationBean.setName(activity.allClasses.get(a).getName());
                classificationBean.setPid(activity.allClasses.get(a).getPid());
                activity.searchResults.add(classificationBean);
            }
        }
        // Empty text matches every name, so the length check is what restores the grid when the
        // field is cleared. Text with no matches also falls back to the grid.
        if (activity.searchResults.size() > 0 && s.length() > 0) {
            activity.allClassTitle.setVisibility(View.GONE);
            activity.gridClass.setVisibility(View.GONE);
            activity.listClass.setVisibility(View.VISIBLE);
            activity.listAdapter.setClasses(activity.searchResults);
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.allClassTitle.setVisibility(View.VISIBLE);
            activity.gridClass.setVisibility(View.VISIBLE);
            activity.listClass.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
