package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;

/**
 * Design 10's more-apps screen: the SDK's list of catalogue apps.
 */
public class TenthDesignDetailActivity extends EighteenthDesignDetailActivity {
}
