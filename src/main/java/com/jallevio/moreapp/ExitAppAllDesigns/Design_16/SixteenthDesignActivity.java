package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.os.Bundle;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Exit screen listing the catalogue's apps (the SDK's "Hot Apps" list); tapping an app records the
 * view and opens its store page; pressing back asks whether to quit.
 */
public class SixteenthDesignActivity extends EighteenthDesignDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonArray.D2BottomMenu = "Hot Apps";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        FourthDesignActivity.askToQuit(this);
    }
}
