package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDetailActivity;

/**
 * Design 14's more-apps screen: the SDK's "Hot Apps" list of catalogue apps, as design 9's.
 */
public class FourteenthDesignDetailActivity extends NinthDesignDetailActivity {
}
