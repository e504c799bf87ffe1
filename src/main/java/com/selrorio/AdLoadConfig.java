/*
 * A plain mutable holder: each setter stores one field and the matching getter returns it, with no
 * checks or defaults, so an unset int reads 0 and an unset reference reads null. The caller fills
 * it before passing it to a load call. DiDiBaseActivity sets only the format, leaving the native
 * fields at those zero and null values.
 */
package com.selrorio;

import android.view.ViewGroup;

/**
 * What one ad placement asks for: its format, the style and size of a native ad, the container
 * a native ad is shown in and the factory of the view that shows it. The screens set the factory
 * under several names; each hands on to setRendererFactory.
 */
public class AdLoadConfig {
    /**
     * Format of a native (feed) ad, shown in the container. The screens ask for the other formats
     * as 4 (the link-tip dialog's interstitial) and 6 (the full-screen videos of the feature pages,
     * the tab host's interstitial and the splash): full-screen ads.
     */
    public static final int FORMAT_NATIVE = 2;

    private int adFormat;
    private int adStyleType;
    private int imageWidth;
    private int imageHeight;
    private ViewGroup container;
    private RenderFactory rendererFactory;

    // Format: FORMAT_NATIVE or a full-screen format.

    public int getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    // Style of a native ad, handed to the ad request.

    public int getAdStyleType() {
        return adStyleType;
    }

    /**
     * Named setAdType but stores adStyleType, which getAdStyleType reads back.
     */
    public void setAdType(int adStyleType) {
        this.adStyleType = adStyleType;
    }

    // Size of a native ad's image (dp; a full-screen ad is 600 x 600).

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * setWidth and setHeight store the image size that getImageWidth and getImageHeight read back.
     */
    public void setWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    // Container a native ad is shown in.

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    // Factory of the view that shows a native ad.

    public RenderFactory getAdRendererFactory() {
        return rendererFactory;
    }

    /**
     * The only setter of rendererFactory, read back through getAdRendererFactory.
     */
    public void setRendererFactory(RenderFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }
}
