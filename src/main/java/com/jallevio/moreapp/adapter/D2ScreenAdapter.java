package com.jallevio.moreapp.adapter;

import android.content.Context;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;

import java.util.ArrayList;

/**
 * Design 2's row of large asset images (screens), each paired with a catalogue app; it works as
 * D2PagerAdapter with a larger item.
 */
public class D2ScreenAdapter extends D2PagerAdapter {

    public D2ScreenAdapter(ArrayList<String> strings, ArrayList<AllHotAppDataBens> arrayList, Context context) {
        super(strings, arrayList, context);
        layout = R.layout.d2_screen_adapter;
    }
}
