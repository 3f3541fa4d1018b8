package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallevio.moreapp.R;

/**
 * The same label list as SecondDetailActivity, laid out as a two-column grid.
 */
public class SecondDetailGridActivity extends SecondDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RecyclerView) findViewById(R.id.recyclerView_cat)).setLayoutManager(new GridLayoutManager(this, 2));
    }
}
