/*
 * Adapts ResourcesCompat's font callback to TextAppearanceCallback. TextAppearance.fetchFontAsync
 * creates one for each asynchronous fetch.
 */
package app.text.appearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * {@link ResourcesCompat.FontCallback} implementation that will forward the result to
 * TextAppearanceCallback.
 */
public final class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {

  public final TextAppearance textAppearance;
  public final TextAppearanceCallback callback;

  public TextAppearanceFontCallback(
      TextAppearance textAppearance,
      final TextAppearanceCallback callback) {
    this.textAppearance = textAppearance;
    this.callback = callback;
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    // Marking the appearance resolved even on failure makes later loadFont calls return the cached
    // fallback instead of retrying.
    textAppearance.fontResolved = true;
    callback.onFontRetrievalFailed(reason);
  }

  @Override
  public void onFontRetrieved(Typeface font) {
    // The retrieved font is restyled with the appearance's text style and cached, so later
    // loadFont calls return it. The callback gets false because the font arrived asynchronously.
    textAppearance.font = Typeface.create(font, textAppearance.ly_textStyle);

    textAppearance.fontResolved = true;
    callback.onFontRetrieved(textAppearance.font, /* fontResolvedSynchronously= */ false);
  }
}
