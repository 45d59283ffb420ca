package app.text.appearance;

import android.graphics.Typeface;

import fontsupport.FontTarget;
import textlayout.TextLayoutHelper;

// A font fetch callback whose result is ignored once it has been canceled
public final class CancelableFontCallback extends TextAppearanceCallback {

  /**
   * Once true, both callbacks ignore their results. Nothing in this class sets it.
   */
  public boolean canceled;
  public final Typeface typeface;
  public final FontTarget fontState;

  // Constructor. Stores the fallback typeface used by onFontRetrievalFailed and the target that
  // receives the font in onFontRetrievalFailed and onFontRetrieved
  public CancelableFontCallback(FontTarget fontState, Typeface typeface) {
    this.typeface = typeface;
    this.fontState = fontState;
  }

  // Called when the font fetch fails; the fallback typeface given to the constructor is applied
  @Override
  public final void onFontRetrievalFailed(int reasonCode) {
    // The owner is recalculated only when applyTypeface returns true. Otherwise the callback has
    // no effect.
    if (!canceled
        && ((TextLayoutHelper) fontState.owner).applyTypeface(typeface)) {
      ((TextLayoutHelper) fontState.owner).recalculate(false);
    }
  }

  // Called when the font fetch is complete; the retrieved typeface is applied. The tryDirectApply
  // parameter is not used.
  @Override
  public final void onFontRetrieved(Typeface typefaceRetrieved, boolean tryDirectApply) {
    if (!canceled
        && ((TextLayoutHelper) fontState.owner).applyTypeface(typefaceRetrieved)) {
      ((TextLayoutHelper) fontState.owner).recalculate(false);
    }
  }
}
