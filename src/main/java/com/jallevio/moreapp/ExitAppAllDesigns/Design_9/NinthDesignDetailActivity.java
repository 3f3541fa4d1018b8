package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.os.Bundle;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Design 9's second more-apps screen: the SDK's "Hot Apps" list of catalogue apps, titled so.
 */
public class NinthDesignDetailActivity extends EighteenthDesignDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonArray.D2BottomMenu = "Hot Apps";
        super.onCreate(savedInstanceState);
    }
}
