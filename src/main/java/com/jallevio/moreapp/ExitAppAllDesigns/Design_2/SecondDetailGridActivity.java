package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jallevio.moreapp.R;

/**
 * The same label list as SecondDetailActivity, laid out as a two-column grid: the list's own
 * holders and binding, each in a cell with the icon above the name and Install.
 */
public class SecondDetailGridActivity extends SecondDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView_cat = findViewById(R.id.recyclerView_cat);
        final SpecialThemeAdapter rows = (SpecialThemeAdapter) recyclerView_cat.getAdapter();
        recyclerView_cat.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_cat.setAdapter(new RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder>() {
            @Override
            public SpecialThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return rows.new MyViewHolder(getLayoutInflater().inflate(R.layout.d18_grid_adapter, parent, false));
            }

            @Override
            public void onBindViewHolder(SpecialThemeAdapter.MyViewHolder holder, int position) {
                rows.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return rows.getItemCount();
            }
        });
    }
}
