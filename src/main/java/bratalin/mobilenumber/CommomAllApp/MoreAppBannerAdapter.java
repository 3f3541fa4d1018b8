/*
 * Feeds a RecyclerView with promoted-app tiles. Each row inflates more_app_adapter and shows a
 * CommonAllApp logo and name. Tapping either view opens that entry's package through
 * CommonArray.getApp. The list and context are kept exactly as the caller passes them.
 */
package bratalin.mobilenumber.CommomAllApp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

import bratalin.mobilenumber.R;

public class MoreAppBannerAdapter  extends RecyclerView.Adapter<MoreAppBannerAdapter.MyViewHolder> {

    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    /**
     * Caches the logo and label views of one tile so binding does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageview);
            textView = (TextView) view.findViewById(R.id.text_vertival_image);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Any failure while binding, such as a position past the end of the list, is printed and
        // leaves the tile unbound instead of crashing the list.
        try {

            holder.imageView.setImageResource(horizontalList.get(position).getLogo());
            holder.textView.setText(horizontalList.get(position).getAppName());

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read at the captured position only when the tap happens, so the
                    // tap opens whatever entry sits there at that moment.
                    getApp(context,horizontalList.get(position).getPackageName());
                }
            });

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(context,horizontalList.get(position).getPackageName());
                }
            });


        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void getApp(Context context, String packageName)
    {
        CommonArray.getApp(context, packageName);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 12 whatever the list size, so the list must hold at least
        // twelve entries; SkipActivity supplies exactly twelve.
        return   12;
    }



}
