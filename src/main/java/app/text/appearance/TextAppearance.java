package app.text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import com.obsaRix.drawing.R;

/*
 * Represents a TextAppearance style. A textAppearance encapsulates the properties that can be
 * applied to a TextPaint, so, upon applying a text appearance, all the properties of this text
 * appearance are captured into the paint.
 */
public final class TextAppearance {
	private static final String TAG = "TextAppearance";
	public  float ly_textSize;

	public  float ly_shadowDx;

	public  float ly_shadowDy;

	public  float ly_shadowRadius;

	public  boolean fontResolved = false;
	public int hj_fontResId;
	public  String ly_fontFamilyName;
	public  ColorStateList ly_textColor;
	public  ColorStateList ly_shadowColor;
	public Typeface font;
	public  int ly_textStyle;
	public  int ly_fontFamilyIndex;
	public  float ly_letterSpacing;
	public  boolean ly_hasLetterSpacing;

	


	  // Constructor.
	  public TextAppearance(Context context, int textAppearanceId) {
	    // The attributes of the style are read from the styleable array by index.
	    TypedArray attributes =
	        context.obtainStyledAttributes(
	            textAppearanceId, R.styleable.TextAppearance);

	    // Parse the text size
	    ly_textSize = attributes.getDimension(0,0.0f);
	    // Parse the colors; only the first one is kept
	    ly_textColor =  AttributeResolver.getColorStateList(context, attributes, 3);
	    AttributeResolver.getColorStateList(context, attributes, 4);
	    AttributeResolver.getColorStateList(context, attributes, 5);
	    // Parse the style of the font (regular, bold etc)
	    ly_textStyle = attributes.getInt(2, 0);
	    // Parse the index of the default font family (sans-serif, serif etc)
	    ly_fontFamilyIndex = attributes.getInt(1, 1);
	    // Parse the resource Id of a font
	    int hj_fontNameId = attributes.hasValue(12) ? 12 : 10;
	    // Index 12 wins over index 10 when both are set. A result of 0 means no font resource,
	    // which makes fetchFontAsync treat the typeface as final.
	    hj_fontResId = attributes.getResourceId(hj_fontNameId, 0);
	    // Parse the name of a font
	    ly_fontFamilyName = attributes.getString(hj_fontNameId);
	    // Read but not used
	    attributes.getBoolean(14, false);
	    // Parse the color of text shadows
	    ly_shadowColor = AttributeResolver.getColorStateList(context, attributes, 6);
	    // Parse the shadow dx
	    ly_shadowDx = attributes.getFloat(7, 0);
	    // Parse the shadow dy
	    ly_shadowDy = attributes.getFloat(8, 0);
	    // Parse the shadow radius
	    ly_shadowRadius = attributes.getFloat(9, 0);
	    // attributes is not read after this point and must not be used past the recycle.
	    attributes.recycle();

	    // Letter spacing is read from a separate styleable array.
	      TypedArray letterSpacingAttributes = context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearanceLetterSpacing);
	      // hasValue separates an unset spacing from an explicit 0. When it is unset,
	      // applyTypefaceToPaint leaves the paint's letter spacing untouched.
	      ly_hasLetterSpacing = letterSpacingAttributes.hasValue(0);
	      ly_letterSpacing = letterSpacingAttributes.getFloat(0, 0);
	      letterSpacingAttributes.recycle();
	    
	    // End letterSpacing parsing.
	  }

	  
	// If font information provided through textAttributes, resolves it and caches it in the
		// 'font' field.
		public void resolveTypeface() {
			// If no Typeface is loaded yet and a font name was supplied, create it from the name
			if (this.font == null && this.ly_fontFamilyName != null) {
				// Runs only while no font is cached, so a font from loadFont or an async fetch is
				// kept.
				this.font = Typeface.create(this.ly_fontFamilyName, this.ly_textStyle);
			}

			// If after that, the Typeface is still null, pick a default family by its index
			if (this.font == null) {
					// Any index other than 1, 2 or 3 falls back to Typeface.DEFAULT. The
					// constructor reads 1 when the attribute is unset.
					switch (this.ly_fontFamilyIndex) {
					// "2" indicates the default serif font
					case 2:
						this.font = Typeface.SERIF;
						break;
					// "3" indicates the default monospace font
					case 3:
						this.font = Typeface.MONOSPACE;
						break;
					// "1" indicates the default sans-serif font
					case 1:
						this.font = Typeface.SANS_SERIF;
						break;
					default:
						this.font = Typeface.DEFAULT;
				}

				// After that, the Typeface is created with the original text style.
				this.font = Typeface.create(this.font, this.ly_textStyle);
			}
		}

// Synchronously loads a Typeface.
	  public Typeface loadFont(Context context) {
	    // If the font has already been loaded, just return it.
	    if (fontResolved) {
	      // Once resolved, the cached value is returned without any resource lookup.
	      return font;
	    }

	    // If the context has not been restricted, load a font from the resource id.
	    if (!context.isRestricted()) {
	      try {
	        font = ResourcesCompat.getFont(context,hj_fontResId);
	        // If load is successful, sets the font to match the appropriate text style.
	        if (font != null) {
	          font = Typeface.create(font, ly_textStyle);
	        }
	      } catch (UnsupportedOperationException
	          | Resources.NotFoundException none) {
	        // Do nothing; the flow proceeds to the fallback below.
	      } catch (Exception e) {
	        // Other failures are logged and then fall through to the name or index fallback, like
	        // the two exceptions above.
	        Log.d(TAG, "Error loading font " + ly_fontFamilyName, e);
	      }
	    }

	    // If the font is still null, resolve it from the supplied name or index, and then set
	    //   the fontResolved field to true.
	    if (font == null) {
	      resolveTypeface();
	    }

	    // Set even when every path failed, so later calls return the cached value and never retry
	    // the resource.
	    fontResolved = true;
	    return font;
	  }

	 
	  /**
	   * Hands a font to the callback right away when one is resolved now. Otherwise the result
	   * arrives later through TextAppearanceFontCallback.
	   */
	  public void fetchFontAsync(
	      final Context context, final TextAppearanceCallback callback) {
	    // font is filled first, so it holds a typeface even while an async fetch is pending.
	    if (hasFontResource(context)) {
	      loadFont(context);
	    } else {
	      resolveTypeface();
	    }

	    // If no font id resource was provided, the resolved typeface is final.
	    if (hj_fontResId == 0) {
	      // Without a resource id there is nothing to fetch, so the name or index result is final.
	      fontResolved = true;
	    }

	    // If the font is resolved, invoke the callback right away and return.
	    if (fontResolved) {
	      callback.onFontRetrieved(font, /* fontResolvedSynchronously= */ true);
	      return;
	    }

	    // Otherwise, start the font retrieval; its result is passed on through
	    // TextAppearanceFontCallback.
	    try {
	      ResourcesCompat.FontCallback hj_fontCallback =
	          new TextAppearanceFontCallback(this, callback);

	        if (context.isRestricted()) {
	          // Reports a failure with reason -4 for a restricted context
	          hj_fontCallback.onFontRetrievalFailed(-4);
	        } else {
	          ResourcesCompat.getFont(context,hj_fontResId,hj_fontCallback ,null);
	        }

	    } catch (Resources.NotFoundException e) {
	      // If no typeface could be found, we mark the typeface as fontResolved (whether it is null
	      // or not) and pass the unresolved result onto the callback.
	      fontResolved = true;
	      // Reason 1 is used for a missing resource and -3 for any other error. Both paths mark
	      // the font resolved first.
	      callback.onFontRetrievalFailed(1);
	    } catch (Exception e) {
	      Log.d(TAG, "Error loading font " + ly_fontFamilyName, e);
	      fontResolved = true;
	      callback.onFontRetrievalFailed(-3);
	    }
	  }

	  /*
	   * Checks if the TextAppearance has a font resource that can be resolved synchronously at the
	   * time of the check.
	   */
	  public boolean hasFontResource(Context context) {
	    
	    // False without a font resource id or in a restricted context. This lookup is given no
	    // callback.
	    Typeface tmp = hj_fontResId != 0 && !context.isRestricted()
	      	    ? TypefaceCompat.findFromCache(
	      	        context.getResources(), hj_fontResId, 0)
	      	    : null;
	    return tmp != null;

	  }

	  // Primary manner of applying a TextAppearance onto a TextPaint. Pulls the font and sets it on
	  //   the paint, followed by the colors and the shadow.
	  public void applyTextAppearance(Context context, TextPaint paint,TextAppearanceCallback cb) {
	    applyFont(context, paint,cb);
	    // The color follows the paint's drawableState. Without a text color, the paint is set to
	    // black.
	    paint.setColor(
	    		ly_textColor != null
		            ? ly_textColor.getColorForState(paint.drawableState,ly_textColor.getDefaultColor())
		            : Color.BLACK);
	    float shadowRadius = ly_shadowRadius;
	    float shadowDx = ly_shadowDx;
	    float shadowDy = ly_shadowDy;
	    ColorStateList shadowColor = ly_shadowColor;
	    // Always called. With no shadow attributes, the radius is 0 and the color transparent,
	    // which removes any earlier shadow layer.
	    paint.setShadowLayer(
	            shadowRadius,
	            shadowDx,
	            shadowDy,
	            shadowColor != null ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);

	  }

	  // Attempts to immediately retrieve a font out of the text appearance. If not possible, a
	  //   fallback font is applied and the font is fetched asynchronously.
	  public void applyFont(Context context, TextPaint paint, TextAppearanceCallback cb) {
	    // A font that resolves now is applied once. Otherwise the fallback is applied first and
	    // the fetched result is applied again through PaintFontCallback.
	    if (hasFontResource(context)) {
	      applyTypefaceToPaint(context, paint, loadFont(context));
	    } else {
	      resolveTypeface();
	      applyTypefaceToPaint(context, paint, font);
	     
	       fetchFontAsync(context, new PaintFontCallback(this,context,paint,cb));

	    }
	  }

	  // Immediate application of a typeface to a paint combined with the application of multiple
	  //   other attributes of a text appearance. It is made public so that it can be reused by
	  //   the PaintFontCallback after a successful font retrieval.
	  public void applyTypefaceToPaint(Context context, TextPaint paint, Typeface tf) {
	    // Uses the typeface adjusted for the current configuration, if there is one.
	    Typeface typeface =
	        TypefaceAdjuster.adjustForConfiguration(context.getResources().getConfiguration(), tf);

	    // A null result from the adjuster keeps the given typeface.
	    if (typeface != null) {
	      tf = typeface;
	    }

	      paint.setTypeface(tf);

	    // The style bits requested by the text appearance that the typeface itself lacks.
	    int typefaceStyle = ly_textStyle;
	    // Only the style bits the typeface lacks are simulated. For example, requesting
	    // BOLD_ITALIC (3) from a BOLD (1) typeface gives need = 2, so only italic is faked.
	    int need = typefaceStyle & ~tf.getStyle();

	    // Missing bold and italic styles are simulated with a fake bold and a skewX value on paint.
	    paint.setFakeBoldText((need & Typeface.BOLD) != 0);
	    // A negative skewX slants glyphs to the right, imitating italic.
	    paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);

	    // The remaining properties of the TextAppearance are applied to the TextPaint.
	    paint.setTextSize(ly_textSize);
	    if (ly_hasLetterSpacing) {
	      paint.setLetterSpacing(ly_letterSpacing);
	    }

	   
	  }
	}
