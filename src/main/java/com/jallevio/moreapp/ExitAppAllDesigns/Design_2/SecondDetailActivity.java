package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;

/**
 * Design 2's label list: the SDK's list of catalogue apps picked and titled by
 * CommonArray.D2BottomMenu.
 */
public class SecondDetailActivity extends EighteenthDesignDetailActivity {
}
