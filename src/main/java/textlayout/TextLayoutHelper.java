package textlayout;

import android.graphics.Typeface;
import android.text.TextPaint;

// Keeps the paint of a text and its measured width up to date when its typeface changes.
public final class TextLayoutHelper {

  public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
  public CharSequence text = "";
  public float textWidth;
  /**
   * Starts true, so the first recalculate measures even without force.
   */
  private boolean dirty = true;

  // Sets the typeface on the paint; returns false when the paint already uses it.
  public boolean applyTypeface(Typeface typeface) {
    // Compared by reference: an equal but distinct Typeface still counts as a change.
    if (paint.getTypeface() == typeface) {
      return false;
    }
    paint.setTypeface(typeface);
    dirty = true;
    return true;
  }

  // Measures the text again after a change, or always when forced.
  public void recalculate(boolean force) {
    if (force || dirty) {
      // text must not be null; an empty text measures 0.
      textWidth = paint.measureText(text, 0, text.length());
      dirty = false;
    }
  }
}
