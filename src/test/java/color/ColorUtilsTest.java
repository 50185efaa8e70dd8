package color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;

import org.junit.Test;

public class ColorUtilsTest {
    /** compositeOver: two half-transparent colors give alpha 192 and alpha-weighted channels. */
    @Test
    public void compositeOver() {
        assertEquals(Color.argb(192, 170, 0, 84), ColorUtils.compositeOver(0x80FF0000, 0x800000FF));
        assertEquals(0xFF336699, ColorUtils.compositeOver(0xFF336699, 0x80FFFFFF));
    }

    /** blendChannel: a fully transparent result gives 0 instead of dividing by zero. */
    @Test
    public void blendChannel() {
        assertEquals(0, ColorUtils.blendChannel(200, 0, 100, 0, 0));
        assertEquals(170, ColorUtils.blendChannel(255, 128, 0, 128, 192));
    }

    /** xyzToRgb: sRGB matrix, gamma curve and linear part, each channel clamped to 0-255. */
    @Test
    public void xyzToRgb() {
        assertEquals(Color.WHITE, ColorUtils.xyzToRgb(95.047, 100, 108.883));
        assertEquals(Color.rgb(128, 128, 127), ColorUtils.xyzToRgb(20.344, 21.404, 23.305));
        assertEquals(Color.rgb(4, 3, 3), ColorUtils.xyzToRgb(0.1, 0.1, 0.1));
        assertEquals(Color.GREEN, ColorUtils.xyzToRgb(0, 100, 0));
    }

    /** withAlpha: replaces only the top byte; alpha outside 0-255 throws. */
    @Test
    public void withAlpha() {
        assertEquals(0x80336699, ColorUtils.withAlpha(0xFF336699, 0x80));
        assertEquals(0x00336699, ColorUtils.withAlpha(0xFF336699, 0));
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.withAlpha(0, -1));
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.withAlpha(0, 256));
    }
}
