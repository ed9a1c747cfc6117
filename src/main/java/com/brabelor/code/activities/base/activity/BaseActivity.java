/*
 * Home list screen: one plain text row per menu entry held in DataContainer.
 */
package com.brabelor.code.activities.base.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.brabelor.automation.basecontainer.DataContainer;

public class BaseActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each row shows the entry's title through toString.
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DataContainer.getInstance().getAlHomeItems()));
    }
}
