/*
 * Builds Android views that advertise one app picked at random from a list of promoted apps. Each
 * public method inflates a layout, reads the list from the shared CommonArray.allHotAppDataBens
 * or, if that is empty, from the local OurAppDatabaseAdapter, shuffles it, and fills the view from
 * the first entry. Images load through Glide from CommonArray.ImageURl joined with the entry's
 * file name. A click records a view and then opens the app through CommonArray. The "no fill"
 * variants also apply text colors and a button background from the fields, which the nested
 * builder test can set.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One instance holds a styling configuration and can build any number of ad views; each call
 * inflates a new view and overwrites arrayList.
 */
public class NativeAdsDesign {
    /**
     * These defaults apply only with the no-argument constructor; the test constructor replaces
     * the four color strings and ButtonBackground, but not AppNamecolor1.
     */
    String AppNamecolor = "#202020";
    int AppNamecolor1 = Color.BLACK;
    String txtMessagecolor = "#747474";
    String txtADcolor = "#acacac";
    String txtButtoncolor = "#ff346f";
    /**
     * A value of 0 tells the no-fill methods to leave the button's background from the layout.
     */
    int ButtonBackground = R.drawable.custom_button1;
    /**
     * Holds the list shuffled by the latest build call; each click listener keeps its own entry,
     * so a later call that replaces this list does not change earlier views.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    public NativeAdsDesign() {
    }

    /**
     * Copies builder values as they are, including empty strings and 0, so any setter the caller
     * skipped turns that piece of styling off rather than keeping the class default.
     */
    public NativeAdsDesign(test test) {
        this.AppNamecolor = test.AppNamecolor;
        this.txtMessagecolor = test.txtMessagecolor;
        this.txtADcolor = test.txtADcolor;
        this.txtButtoncolor = test.txtButtoncolor;
        this.ButtonBackground = test.ButtonBackground;
    }

    //region Native Ads With Fill
    public View NativeAdsDesignWithFill(final Context activity) {
        // The root is null and attachToRoot is false, so the returned view is not attached, and
        // the caller must add it to a parent.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addedView;
        Random r = new Random();
        // nextInt(2) returns 0 or 1, so layoutChoice is 1 or 2. This picks one of the two layouts
        // with equal odds.
        int layoutChoice = (r.nextInt(2) + 1);
        if (layoutChoice == 1) {
            addedView = inflater.inflate(R.layout.our_native_ad_layout_01, null, false);
        } else {
            addedView = inflater.inflate(R.layout.our_native_ad_layout_02, null, false);
        }

        // The database is read on every call, even when the shared in-memory list is used.
        OurAppDatabaseAdapter adapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList_hot = new ArrayList<>();
        arrayList_hot.addAll(adapter.getAllDataWithHotApps());

        // A non-empty shared list wins; for example, with 3 cached entries and 10 in the database,
        // only the 3 cached apps can appear.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = arrayList_hot;
        }
        // Shuffling reorders the chosen list in place; when the shared
        // CommonArray.allHotAppDataBens list is used, it is a copy, so other readers keep their
        // order; element 0 after the shuffle is the app this view promotes.
        Collections.shuffle(arrayList);

        LinearLayout LLMainAdd1 = addedView.findViewById(R.id.LL_MainAddArea1);
        ImageView Promo = addedView.findViewById(R.id.fl_adplaceholder1);
        final ImageView fl_adplaceholder1logo = addedView.findViewById(R.id.imageview);
        final TextView AddMessage = addedView.findViewById(R.id.txtMessage);
        final TextView AddButton = addedView.findViewById(R.id.txtClose);
        final TextView AddAppName = addedView.findViewById(R.id.AddAppName);

        // If the list is empty, get(0) throws IndexOutOfBoundsException, which is caught here; the
        // view is still returned with layout defaults and no click listener.
        try {

            {
                AddAppName.setText(arrayList.get(0).getAppName());
                AddMessage.setText(arrayList.get(0).getShortDiscription());

                // Glide shows the app_promo placeholder until the banner bitmap loads, and again
                // if the load fails.
                Glide.with(activity)
                        .asBitmap()
                        .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                        .apply(new RequestOptions().placeholder(R.drawable.app_promo))
                        .into(Promo);

                // An empty primary logo falls back to the plain logo; a null value would throw
                // here, and the catch would leave the logo and click handler unset, though the
                // name, message and banner were already applied.
                if (arrayList.get(0).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                } else {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                }


                // The listener keeps the app this view shows, even if this object builds another
                // view later. It records a view through UpdateViews before calling getApp for the
                // same package.
                final AllHotAppDataBens shownApp = arrayList.get(0);
                // The whole LL_MainAddArea1 container handles clicks, not only the button text.
                LLMainAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                        CommonArray.getApp(activity, shownApp.getPackageName());
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned before Glide finishes, so the images appear asynchronously.
        return addedView;
    }
    //endregion

    //region Native Ads Without Fill
    public View NativeAdsDesignWithNoFill(final Context activity) {
        // Same as the fill variant, except that it uses the no_fill layouts, which have a txtSpon
        // label, and it applies the configured colors before filling content.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addedView;
        Random r = new Random();
        int layoutChoice = (r.nextInt(2) + 1);
        if (layoutChoice == 1) {
            addedView = inflater.inflate(R.layout.our_native_ad_layout_01_no_fill, null, false);
        } else {
            addedView = inflater.inflate(R.layout.our_native_ad_layout_02_no_fill, null, false);
        }

        OurAppDatabaseAdapter adapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList_hot = new ArrayList<>();
        arrayList_hot.addAll(adapter.getAllDataWithHotApps());

        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = arrayList_hot;
        }

        Collections.shuffle(arrayList);

        LinearLayout LLMainAdd1 = addedView.findViewById(R.id.LL_MainAddArea1);
        ImageView Promo = addedView.findViewById(R.id.fl_adplaceholder1);
        final ImageView fl_adplaceholder1logo = addedView.findViewById(R.id.imageview);
        final TextView AddMessage = addedView.findViewById(R.id.txtMessage);
        final TextView AddButton = addedView.findViewById(R.id.txtClose);
        final TextView AddSpon = addedView.findViewById(R.id.txtSpon);
        final TextView AddAppName = addedView.findViewById(R.id.AddAppName);

        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse; the
            // exception skips every later styling step in this try. For example, a bad
            // AppNamecolor leaves the message, button, sponsor label and background unstyled.
            if (!AppNamecolor.equals("")) {
                AddAppName.setTextColor(Color.parseColor(AppNamecolor));
            }
            if (!txtMessagecolor.equals("")) {
                AddMessage.setTextColor(Color.parseColor(txtMessagecolor));
            }
            if (!txtButtoncolor.equals("")) {
                AddButton.setTextColor(Color.parseColor(txtButtoncolor));
            }
            if (!txtADcolor.equals("")) {
                AddSpon.setTextColor(Color.parseColor(txtADcolor));
            }
            // Only a nonzero resource id is applied, so a builder that never called
            // setButtonBackground keeps the layout's own background.
            if (ButtonBackground != 0) {
                AddButton.setBackgroundResource(ButtonBackground);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try means a styling failure above does not stop the app's name, images and
        // click handler from being set.
        try {

            {
                AddAppName.setText(arrayList.get(0).getAppName());
                AddMessage.setText(arrayList.get(0).getShortDiscription());

                Glide.with(activity)
                        .asBitmap()
                        .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                        .apply(new RequestOptions().placeholder(R.drawable.app_promo))
                        .into(Promo);

                if (arrayList.get(0).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                } else {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                }

                final AllHotAppDataBens shownApp = arrayList.get(0);
                LLMainAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                        CommonArray.getApp(activity, shownApp.getPackageName());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addedView;
    }
    //endregion

    //region Native Banner Ads With Fill
    public View NativeBannerAdsDesignFill(final Context activity) {
        // Banner variant: always one layout, with no random choice and no promo banner image, only
        // the logo, name and message.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addedView;
        addedView = inflater.inflate(R.layout.our_native_banner_ad_layout_01, null, false);

        OurAppDatabaseAdapter adapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList_hot = new ArrayList<>();
        arrayList_hot.addAll(adapter.getAllDataWithHotApps());
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = arrayList_hot;
        }
        // Only element 0 is used, so the shuffle amounts to a uniform random pick among the
        // entries.
        Collections.shuffle(arrayList);
        LinearLayout LLMainAdd1 = addedView.findViewById(R.id.LL_MainAddArea1);

        final ImageView fl_adplaceholder1logo = addedView.findViewById(R.id.imageview);
        final TextView AddMessage = addedView.findViewById(R.id.txtMessage);
        final TextView AddButton = addedView.findViewById(R.id.txtClose);
        final TextView AddAppName = addedView.findViewById(R.id.AddAppName);

        try {
            {
                AddAppName.setText(arrayList.get(0).getAppName());
                AddMessage.setText(arrayList.get(0).getShortDiscription());
                // Same logo rule as the full ads: the primary logo when it is non-empty, otherwise
                // the plain logo, with ad1 as the placeholder.
                if (arrayList.get(0).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                } else {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                }
                final AllHotAppDataBens shownApp = arrayList.get(0);
                LLMainAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                        CommonArray.getApp(activity, shownApp.getPackageName());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addedView;
    }

    //endregion

    //region Native Banner With No Fill
    public View NativeBannerAdsDesignNoFill(final Context activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addedView;
        // Banner counterpart of the no-fill ad; it always uses the second banner layout, which
        // includes a txtSpon label.
        addedView = inflater.inflate(R.layout.our_native_banner_ad_layout_02, null, false);

        OurAppDatabaseAdapter adapter = new OurAppDatabaseAdapter(activity);
        ArrayList<AllHotAppDataBens> arrayList_hot = new ArrayList<>();
        arrayList_hot.addAll(adapter.getAllDataWithHotApps());
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<>(CommonArray.allHotAppDataBens);
        } else {
            arrayList = arrayList_hot;
        }
        Collections.shuffle(arrayList);
        LinearLayout LLMainAdd1 = addedView.findViewById(R.id.LL_MainAddArea1);

        final ImageView fl_adplaceholder1logo = addedView.findViewById(R.id.imageview);
        final TextView AddMessage = addedView.findViewById(R.id.txtMessage);
        final TextView AddButton = addedView.findViewById(R.id.txtClose);
        final TextView AddSpon = addedView.findViewById(R.id.txtSpon);
        final TextView AddAppName = addedView.findViewById(R.id.AddAppName);

        // The styling steps match NativeAdsDesignWithNoFill, including the rule that one bad color
        // string stops the steps after it.
        try {
            if (!AppNamecolor.equals("")) {
                AddAppName.setTextColor(Color.parseColor(AppNamecolor));
            }
            if (!txtMessagecolor.equals("")) {
                AddMessage.setTextColor(Color.parseColor(txtMessagecolor));
            }
            if (!txtButtoncolor.equals("")) {
                AddButton.setTextColor(Color.parseColor(txtButtoncolor));
            }
            if (!txtADcolor.equals("")) {
                AddSpon.setTextColor(Color.parseColor(txtADcolor));
            }
            if (ButtonBackground != 0) {
                AddButton.setBackgroundResource(ButtonBackground);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Filled after styling, in its own try, so an empty list or a missing logo here leaves the
        // already applied colors in place.
        try {
            {
                AddAppName.setText(arrayList.get(0).getAppName());
                AddMessage.setText(arrayList.get(0).getShortDiscription());
                if (arrayList.get(0).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                } else {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1))
                            .into(fl_adplaceholder1logo);
                }
                final AllHotAppDataBens shownApp = arrayList.get(0);
                LLMainAdd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(shownApp.getAId(), shownApp.getPackageName(), activity).execute();
                        CommonArray.getApp(activity, shownApp.getPackageName());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addedView;
    }

    //endregion

    public static class test {
        /**
         * Builder defaults differ from NativeAdsDesign's: empty strings and 0 mean "don't style",
         * and buildNativeAdsDesign passes them on unchanged.
         */
        String AppNamecolor = "";
        String txtMessagecolor = "";
        String txtADcolor = "";
        String txtButtoncolor = "";
        int ButtonBackground;

        /**
         * Each setter returns this so calls chain, for example new
         * test().setAppNameTextColor(c).setButtonBackground(id).buildNativeAdsDesign(); the value
         * must be a string Color.parseColor accepts, or the styling stops at that point.
         */
        public test setAppNameTextColor(String AppNamecolor) {
            this.AppNamecolor = AppNamecolor;
            return this;
        }

        public test setMessageTextColor(String txtMessagecolor) {
            this.txtMessagecolor = txtMessagecolor;
            return this;
        }

        public test setADTextColor(String txtADcolor) {
            this.txtADcolor = txtADcolor;
            return this;
        }

        public test setButtonTextColor(String txtButtoncolor) {
            this.txtButtoncolor = txtButtoncolor;
            return this;
        }

        /**
         * Takes a drawable resource id, passed as is to setBackgroundResource; 0 leaves the
         * layout's background.
         */
        public test setButtonBackground(int ButtonBackground) {
            this.ButtonBackground = ButtonBackground;
            return this;
        }

        /**
         * Each call creates a new NativeAdsDesign from the current builder values, so later setter
         * calls do not change designs already built.
         */
        public NativeAdsDesign buildNativeAdsDesign() {
            return new NativeAdsDesign(this);
        }
    }
}
