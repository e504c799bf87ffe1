// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no public registry serves:
// one image of an ad's creative.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
