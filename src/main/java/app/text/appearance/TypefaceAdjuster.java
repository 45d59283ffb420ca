package app.text.appearance;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Build;

import androidx.core.math.MathUtils;

// Applies the system's font weight adjustment (Android 12 and later) to a typeface.
public final class TypefaceAdjuster {

  private TypefaceAdjuster() {}

  // Returns the typeface with its weight moved by the configuration's adjustment, or null when
  // there is nothing to adjust.
  public static Typeface adjustForConfiguration(Configuration configuration, Typeface typeface) {
    // The SDK check runs first because fontWeightAdjustment exists only from API 31.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        || configuration.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
        || configuration.fontWeightAdjustment == 0) {
      return null;
    }
    // Example: weight 400 with adjustment 300 gives 700. Sums outside 1..1000 are clamped to that
    // range.
    int weight = MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment,
        FontStyle.FONT_WEIGHT_MIN, FontStyle.FONT_WEIGHT_MAX);
    // The italic style of the original is kept.
    return Typeface.create(typeface, weight, typeface.isItalic());
  }
}
