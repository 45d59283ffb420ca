package app.text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

/** Utility class for common operations around resolving theme attributes. */
public abstract class AttributeResolver {

  /**
   * Returns null only when the AppCompatResources load and TypedArray#getDrawable both yield
   * nothing.
   */
  public static Drawable getDrawable(
      Context context, TypedArray attributes, int index) {
    // Resolves the resource id first and loads it through AppCompatResources, falling back to
    // TypedArray#getDrawable.
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
      // A resource id of 0 means the value is not a resource reference, so TypedArray reads it
      // directly below.
      if (resourceId != Resources.ID_NULL) {
        Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return attributes.getDrawable(index);
  }

  // Resolves the resource id first and loads it through ContextCompat, falling back to
  // TypedArray#getColorStateList.
  public static ColorStateList getColorStateList(
      Context context, TypedArray attributes, int index) {
    if (attributes.hasValue(index)) {
      int resourceId = attributes.getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  // Similar to #getColorStateList but use the TintTypedArray.
  public static ColorStateList getColorStateListCompat(
      Context context, TintTypedArray attributes, int index) {
    // hasValue and getResourceId read the wrapped TypedArray. The fallback goes through the
    // TintTypedArray itself.
    if (attributes.getWrappedTypeArray().hasValue(index)) {
      int resourceId = attributes.getWrappedTypeArray().getResourceId(index, Resources.ID_NULL);
      if (resourceId != Resources.ID_NULL) {
        ColorStateList value = ContextCompat.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return attributes.getColorStateList(index);
  }

  /**
   * True from 130% system font scale upward. For example, 1.3 counts as large and 1.15 does not.
   */
  public static boolean isFontScaleLarge(Context context) {
    return context.getResources().getConfiguration().fontScale
        >= 1.3F;
  }
}
