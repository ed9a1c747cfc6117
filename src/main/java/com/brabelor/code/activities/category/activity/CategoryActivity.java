/*
 * List screen for the audio library, optionally filterable by typed text.
 */
package com.brabelor.code.activities.category.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.brabelor.automation.basecontainer.DataContainer;

public class CategoryActivity extends ListActivity {

    public static final String IS_SEARCH = "IS_SEARCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DataContainer.getInstance().getAlAudioLib()));
        // A missing IS_SEARCH extra defaults to false, leaving text filtering off; SplashActivity
        // sets it in launchCategoryActivity.
        getListView().setTextFilterEnabled(getIntent().getBooleanExtra(IS_SEARCH, false));
    }
}
