/*
 * Wraps one mediation SDK native ad as a BaseLoader and hands out its text, slot id, action label
 * and image URLs. Most getters read through to the ad held in the inherited data field. The action
 * label is chosen by the ad's interaction type, and the image URL list is built on first request
 * and then cached.
 */
package com.selrorio;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GMNativeAdWrapper extends BaseLoader<GMNativeAd> {

  private GMNativeAd nativeAd;
  private String slotId;

  /**
   * The same ad is passed to the superclass, which keeps it as data, and is also kept here for
   * getNativeAd.
   */
  public GMNativeAdWrapper(String slotId, GMNativeAd nativeAd,
      AdListener adWorker) {
    super(nativeAd, adWorker);
    this.nativeAd = nativeAd;
    this.slotId = slotId;
  }

  public String getDescription() {
    return data.getDescription();
  }

  public String getTitle() {
    return data.getTitle();
  }

  public String getIconUrl() {
    return data.getIconUrl();
  }

  public String getAdUnitId() {
    return slotId;
  }

  public String getSource() {
    return data.getSource();
  }

  /**
   * Interaction types 2 through 5 keep the SDK's own label and fall back to a decoded default only
   * when that label is null or empty; types 2 and 3 share one default. Any other type, for example
   * 1, always yields an empty string, even if the SDK supplied a label.
   */
  public String getActionText() {
    String res = data.getActionText();
    int type = this.data.getInteractionType();
    switch (type) {
      case 2:
      case 3:
        if (TextUtils.isEmpty(res)) {
          res = StringDecoder.decode(
              new byte[]{}, new byte[]{});
        }
        break;
      case 4:
        if (TextUtils.isEmpty(res)) {
          res = StringDecoder.decode(
              new byte[]{}, new byte[]{});
        }
        break;
      case 5:
        if (TextUtils.isEmpty(res)) {
          res = StringDecoder.decode(
              new byte[]{}, new byte[]{});
        }
        break;
      default:
        res = "";
        break;
    }
    return res;
  }

  public GMNativeAd getNativeAd() {
    return nativeAd;
  }

  public List<String> getImageUrls() {
    // The list is built only once: later calls return the same cached list and do not re-read the
    // ad.
    if (imageUrls == null) {
      imageUrls = new ArrayList<>();
      List<String> list = data.getImageList();
      // A null image list is skipped, so the result is never null and may be empty.
      if (list != null) {
        imageUrls.addAll(list);
      }
      String imgUrlTmp = data.getImageUrl();
      // Fall back to the single image URL when the ad has no image list
      if (imageUrls.size() == 0 && ! StringUtils.isEmpty(imgUrlTmp)) {
        imageUrls.add(imgUrlTmp);
      }
    }

    return imageUrls;
  }
}
