package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;

/**
 * Design 19's label list as a grid: the SDK's grid of catalogue apps.
 */
public class NineteenthDesignDetailGridActivity extends SecondDetailGridActivity {
}
