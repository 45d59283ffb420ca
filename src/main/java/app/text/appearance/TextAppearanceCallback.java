package app.text.appearance;

import android.graphics.Typeface;

// An abstract class that receives the result of a font fetch for a TextAppearance
public abstract class TextAppearanceCallback {

  // Method that describes what to do in case of a failed font fetch
  public abstract void onFontRetrievalFailed(int reasonCode);

  // Method that describes what to do in case of a successful font fetch. The
  // fontResolvedSynchronously parameter describes whether the font was resolved synchronously.
  public abstract void onFontRetrieved(
      Typeface typeface, boolean fontResolvedSynchronously);
}
