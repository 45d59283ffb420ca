package app.text.appearance;

import android.content.Context;
import android.util.TypedValue;

/** Utility class for common operations around theme attribute values. */
public abstract class ThemeAttributes {

  /** Helper method that grabs the unmodified {@link TypedValue} from a theme attribute. */
  public static TypedValue resolveTypedValue(int attributeResId, Context context) {
    // With resolveRefs true, the theme follows references, so the value holds the final resource
    // and not a reference to it.
    TypedValue typedValue = new TypedValue();
    if (context
        .getTheme()
        .resolveAttribute(attributeResId, typedValue, true /* resolveRefs */)) {
      return typedValue;
    }
    // null means the theme does not define the attribute, so callers must check for it.
    return null;
  }

  /** Helper method that returns a boolean value from a theme attribute. */
  public static boolean getBooleanFromAttr(Context context, int attributeResId, boolean def) {
    TypedValue typedValue = resolveTypedValue(attributeResId, context);

    // If the attribute doesn't exist or isn't a boolean, just return the default.
    if (typedValue == null || typedValue.type != TypedValue.TYPE_INT_BOOLEAN) {
      return def;
    }

    // If the attribute exists and is a boolean, return its value.
    return typedValue.data != 0;
  }

  /**
   * Like resolveTypedValue, but throws IllegalArgumentException when the attribute is missing. The
   * message names the caller's attributeName and the attribute's resource name.
   */
  public static TypedValue getThemeValueOrThrow(
      Context context, int attributeResId, String attributeName) {
    TypedValue attr = resolveTypedValue(attributeResId, context);
    if (attr != null) {
      return attr;
    } else {
      throw new IllegalArgumentException(
          String.format(
              "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
              attributeName, context.getResources().getResourceName(attributeResId)));
    }
  }
}
