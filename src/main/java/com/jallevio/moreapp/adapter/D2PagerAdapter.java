package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Design 2's row of small asset images, each paired with the catalogue app at the same position.
 * The asset list sizes the row, so the app list must be at least as long. A tap records a view for
 * that app and opens its store page.
 */
public class D2PagerAdapter extends RecyclerView.Adapter<D2PagerAdapter.MyViewHolder> {
    ArrayList<String> strings;
    ArrayList<AllHotAppDataBens> arrayList;
    Context context;
    int layout = R.layout.d2_pager_adapter;

    public D2PagerAdapter(ArrayList<String> strings, ArrayList<AllHotAppDataBens> arrayList, Context context) {
        this.strings = strings;
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imgIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, strings.get(position)));
        holder.txtAppName.setText(arrayList.get(position).getAppName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                CommonArray.getApp(context, arrayList.get(position).getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.min(strings.size(), arrayList.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtAppName;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtAppName = itemView.findViewById(R.id.txtAppName);
        }
    }
}
