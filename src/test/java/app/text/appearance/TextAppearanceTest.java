/*
 * Checks TextAppearance against test styles: what it writes into a TextPaint, how it fakes styles
 * a typeface lacks, and how fonts reach a callback, either at once, after the main looper runs, or
 * as a failure. Also covers CancelableFontCallback passing a typeface to a TextLayoutHelper, and
 * the error message of the theme lookup.
 */
package app.text.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import com.obsaRix.drawing.R;

import fontsupport.FontTarget;
import textlayout.TextLayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives real paints and typefaces, which the style, skew and text-width
 * checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAppearanceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records the last callback; a field left null shows that its callback never came.
     */
    static final class Result extends TextAppearanceCallback {
        Typeface typeface;
        Boolean synchronously;
        Integer reason;

        @Override public void onFontRetrievalFailed(int reasonCode) { reason = reasonCode; }

        @Override public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            this.typeface = typeface;
            synchronously = fontResolvedSynchronously;
        }
    }

    @Test
    public void styleIsAppliedToPaint() {
        TextPaint paint = new TextPaint();
        Result result = new Result();
        new TextAppearance(context, R.style.ShadowedTextAppearance).applyTextAppearance(context, paint, result);

        assertEquals(20f, paint.getTextSize(), 0f);
        assertEquals(0xFF0000FF, paint.getColor());
        assertEquals(4f, paint.getShadowLayerRadius(), 0f);
        assertEquals(2f, paint.getShadowLayerDx(), 0f);
        assertEquals(3f, paint.getShadowLayerDy(), 0f);
        assertEquals(0x80FF0000, paint.getShadowLayerColor());
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6f);
        assertEquals(Typeface.BOLD_ITALIC, paint.getTypeface().getStyle());
        assertSame(paint.getTypeface(), result.typeface);
        assertTrue(result.synchronously);
        // The style yields a bold-italic typeface itself, so neither fake bold nor skew is
        // applied.
        assertFalse(paint.isFakeBoldText());
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void missingStylesAreFakedOnARegularTypeface() {
        TextPaint paint = new TextPaint();
        // Typeface.DEFAULT is regular, so the style's missing bold and italic must be faked: fake
        // bold turns on and the skew becomes -0.25.
        new TextAppearance(context, R.style.ShadowedTextAppearance).applyTypefaceToPaint(context, paint, Typeface.DEFAULT);
        assertTrue(paint.isFakeBoldText());
        assertEquals(-0.25f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void fontResourceArrivesThroughTheCallback() {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.RED);
        paint.setShadowLayer(5, 1, 1, Color.RED);
        Result result = new Result();
        TextAppearance appearance = new TextAppearance(context, R.style.FontTextAppearance);
        assertEquals(R.font.dejavu_sans_mono_oblique, appearance.hj_fontResId);
        // With a font resource, the paint gets black text and no shadow at once, while the
        // typeface is still pending.
        appearance.applyTextAppearance(context, paint, result);
        assertEquals(Color.BLACK, paint.getColor());
        assertEquals(0f, paint.getShadowLayerRadius(), 0f);
        assertNull(result.typeface);

        // Running the main looper's queued work delivers the font, marks it as not resolved
        // synchronously and sets it on the paint.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(result.typeface);
        assertFalse(result.synchronously);
        assertSame(result.typeface, paint.getTypeface());
    }

    @Test
    public void restrictedContextReportsSecurityFailure() {
        Context restricted = new ContextWrapper(context) {
            @Override public boolean isRestricted() { return true; }
        };
        Result result = new Result();
        // A restricted context makes the fetch fail at once; the test expects reason code -4.
        new TextAppearance(context, R.style.FontTextAppearance).fetchFontAsync(restricted, result);
        assertEquals(Integer.valueOf(-4), result.reason);
    }

    @Test
    public void cancelableCallbackHandsFontToLayoutOwner() {
        TextLayoutHelper helper = new TextLayoutHelper();
        helper.text = "abc";
        CancelableFontCallback callback = new CancelableFontCallback(new FontTarget(helper), Typeface.MONOSPACE);
        // On failure the callback applies its fallback typeface to the helper and remeasures, so
        // the three-character text gets a positive width.
        callback.onFontRetrievalFailed(1);
        assertSame(Typeface.MONOSPACE, helper.paint.getTypeface());
        assertTrue(helper.textWidth > 0);
        // Once canceled, the callback ignores a font retrieved later and the fallback stays.
        callback.canceled = true;
        callback.onFontRetrieved(Typeface.SERIF, false);
        assertSame(Typeface.MONOSPACE, helper.paint.getTypeface());
    }

    @Test
    public void missingThemeValueNamesTheAttribute() {
        try {
            // The attribute has no theme value here, so the lookup must throw with a message
            // naming both the caller and the full attribute name.
            ThemeAttributes.getThemeValueOrThrow(context, R.attr.zoomage_zoomable, "GridView");
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GridView requires a value for the com.obsaRix.drawing:attr/zoomage_zoomable attribute"));
        }
    }
}
