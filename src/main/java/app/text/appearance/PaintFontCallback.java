package app.text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

// TextAppearanceCallback that applies the retrieved font to a TextPaint
public final class PaintFontCallback extends TextAppearanceCallback {

  public final TextAppearance textAppearance;
  public final Context context;
  public final TextPaint paint;
  public final TextAppearanceCallback callback;

  public PaintFontCallback(
      TextAppearance textAppearance,
      Context context,
      TextPaint paint,
      TextAppearanceCallback callback) {
    this.textAppearance = textAppearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }

  // Passes on the failure result, with no changes
  @Override
  public void onFontRetrievalFailed(int reasonCode) {
    // The paint is left unchanged. When applyFont creates this callback, the paint already holds
    // the fallback typeface.
    callback.onFontRetrievalFailed(reasonCode);
  }

  // Applies the retrieved font (and relevant text information) to the supplied paint before
  //   passing it on as a callback result
  @Override
  public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
    // The paint is updated before the wrapped callback runs, so the callback sees the paint with
    // the new typeface.
    textAppearance.applyTypefaceToPaint(context, paint, typeface);
    callback.onFontRetrieved(typeface, fontResolvedSynchronously);
  }
}
