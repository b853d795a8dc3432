/*
 * Shows every category in a grid and matching categories in a second list while the user types a
 * search. The category request, the grid click handler, the search watcher and the list selection
 * listener are all set up in DownLoadData. The grid shows allClasses and the list shows
 * searchResults, so filling and filtering happen in the callbacks that share those lists.
 */
package com.example.wls.demo;

import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import bean.AllClassBean;

import com.lzy.okhttputils.model.HttpParams;

import app.adapter.ClassGridAdapter;
import app.adapter.ClassListAdapter;
import app.config.ApiUrls;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity {

    ListView listClass;

    GridView gridClass;

    ClassGridAdapter gridAdapter;

    List<AllClassBean> allClasses;

    List<AllClassBean> searchResults;

    ClassListAdapter listAdapter;

    TextView allClassTitle;

    private EditText searchEdit;

    private TextWatcher searchWatcher;

    ImageView clearButton;

    /**
     * Starts at 1 but is always replaced in init by the "type" extra, which is 0 when the extra is
     * missing.
     */
    int type = 1;


    @Override
    protected int getViewResid() {
        return R.layout.acticity_classification;
    }

    @Override
    protected void init() {
        super.init();
        // Keeps the keyboard hidden at first, even though the screen has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        type = getIntent().getIntExtra("type", 0);
        allClasses = new ArrayList<AllClassBean>();
        searchResults = new ArrayList<AllClassBean>();
        listClass = (ListView) findViewById(R.id.push_list);
        gridClass = (GridView) findViewById(R.id.push_grid);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = (ImageView) findViewById(R.id.edit_clear);
        allClassTitle = (TextView) findViewById(R.id.class_all);

        // The grid shows allClasses and the list shows searchResults; callbacks that fill those
        // lists must notify the matching adapter.
        gridAdapter = new ClassGridAdapter(this, allClasses);
        gridClass.setAdapter(gridAdapter);
        listAdapter = new ClassListAdapter(searchResults);
        listClass.setAdapter(listAdapter);
        // The clear icon starts hidden, since the search text starts empty.
        clearButton.setVisibility(View.GONE);
    }

    @Override
    protected void DownLoadData() {
        super.DownLoadData();
        // Asks for every category; ClassListCallback handles the reply, parsed to the type from
        // ClassTypeToken.
        new HttpRequester(ApiUrls.allClassifyUrl).get(
                new HttpParams(),
                new ClassListCallback<>(this, new ClassTypeToken(this).getType()),
                false
        );

        gridClass.setOnItemClickListener(new ClassItemClickListener(this));
        // The watcher gets this activity, so it can read the search text and fill searchResults.
        searchWatcher = new ClassSearchWatcher(this);
        searchEdit.addTextChangedListener(searchWatcher);
        listAdapter.setListener(new ClassSelectListenerImpl(this));
    }

    public void btnClick(View convertView) {
        switch (convertView.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.edit_clear:
                // Clearing the text also triggers the search watcher.
                this.searchEdit.setText("");
                break;
            case R.id.bt_right_to:
                // Shows a "no results" toast only when there is search text and nothing matched;
                // otherwise this button does nothing.
                if (searchResults.size() <= 0 && searchEdit.getText().length() > 0) {
                    Toast.makeText(AppContext.getInstance(), getString(R.string.search_reslut), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
