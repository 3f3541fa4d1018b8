package com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans;

/**
 * A pair of asset paths: a row's or page's background image and its button image.
 */
public class ImageBeens {
    String backImage, buttons;

    public ImageBeens(String backImage, String buttons) {
        this.backImage = backImage;
        this.buttons = buttons;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getButtons() {
        return buttons;
    }
}
