package effects;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The grid screen's pencil-sketch filter. createSketch turns bitmap into a pencil drawing: the grey
 * image is divided by its blurred negative (colour dodge), which keeps the edges dark and makes flat
 * areas white. Type 0 keeps the colours of the picture in the strokes, type 1 draws in grey; amount
 * (0 to 100) is the share of the sketch mixed over the picture.
 */
public final class SketchFilter {
    public Context context;
    public Bitmap bitmap;

    /**
     * Needs bitmap set first. amount must stay within 0 to 100: at 150 a white stroke over a black
     * channel gives 382, and the bits spill into the next channel. Any type other than 0 draws in
     * grey, like type 1.
     */
    public Bitmap createSketch(int type, int amount) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        int[] negative = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Integer luma with weights 0.299, 0.587 and 0.114 scaled by 1000; pure red 255 gives
            // 255 * 299 / 1000 = 76.
            grey[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            negative[i] = 255 - grey[i];
        }
        // The radius grows with the picture: 1200x900 gives 900 / 60 = 15, and small pictures keep
        // at least 2.
        int radius = Math.max(2, Math.min(width, height) / 60);
        // A box blur is separable: the first pass runs along rows (step 1, next width), the second
        // along columns (step width, next 1, with height and width swapped).
        int[] blurred = blur(blur(negative, width, height, radius, 1, width), height, width, radius, width, 1);
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Colour dodge of the grey image with its blurred negative: white on flat areas, dark on edges
            int sketch = Math.min(255, grey[i] * 255 / Math.max(1, 255 - blurred[i]));
            int[] rgb = {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff};
            int colour = 0;
            for (int c = 0; c < 3; c++) {
                // Type 0 puts the channel back under dark strokes and fades it to white where the
                // sketch is white; c = 100 and s = 128 give 255 - 155 * 127 / 255 = 178.
                int stroke = type == 0 ? 255 - (255 - rgb[c]) * (255 - sketch) / 255 : sketch;
                // Channels are shifted in as red, green, then blue, so after three rounds colour
                // is 0xRRGGBB.
                colour = (colour << 8) | (stroke * amount + rgb[c] * (100 - amount)) / 100;
            }
            // Keeps the source pixel's alpha.
            out[i] = (p & 0xff000000) | colour;
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    // One pass of a box blur along lines of the given length; step walks a line, next moves to the next one
    private static int[] blur(int[] src, int length, int lines, int radius, int step, int next) {
        int[] dst = new int[src.length];
        for (int line = 0; line < lines; line++) {
            int start = line * next;
            int sum = 0;
            for (int k = -radius; k <= radius; k++) {
                sum += src[start + Math.max(0, Math.min(length - 1, k)) * step];
            }
            for (int x = 0; x < length; x++) {
                dst[start + x * step] = sum / (2 * radius + 1);
                sum += src[start + Math.min(length - 1, x + radius + 1) * step]
                        - src[start + Math.max(0, x - radius) * step];
            }
        }
        return dst;
    }
}
