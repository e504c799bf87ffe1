/*
 * Rounds a decimal string to a given number of fractional digits through one shared instance.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalRounder {
  public static final DecimalRounder instance = new DecimalRounder();

  private DecimalRounder() {
  }

  public String roundToScale(String decimal, int scale) {
    Checks.checkNotNull(decimal, StringDecoder.decode(
        new byte[]{},
        new byte[]{}));
    String result;
    try {
      BigDecimal bigDecimal = new BigDecimal(decimal);
      // HALF_UP rounds ties away from zero: "2.345" at scale 2 gives "2.35", and "-2.345" gives
      // "-2.35".
      BigDecimal rounded = bigDecimal.setScale(scale, RoundingMode.HALF_UP);
      result = rounded.toString();
      Checks.checkNotNullExpressionValue(
          result,
          StringDecoder.decode(
              new byte[]{},
              new byte[]{}));
    } catch (Exception e) {
      // Any failure in parsing or rounding, such as input "abc", falls back to text built from the
      // input instead of propagating.
      result = Checks.stringPlus(decimal, "");
    }
    return result;
  }
}
