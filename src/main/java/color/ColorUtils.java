/*
 * Static helpers for packed ARGB ints: compositing one color over another, blending one channel,
 * converting XYZ values to an opaque sRGB color, and replacing the alpha byte.
 */
package color;

import android.graphics.Color;

public abstract class ColorUtils {
  public static int compositeOver(int foregroundColor, int backgroundColor) {
    int bgA = Color.alpha(backgroundColor);
    int fgA = Color.alpha(foregroundColor);
    // Integer union of the two coverages; fgA 128 over bgA 128 gives 255 - 127*127/255 = 255 - 63
    // = 192.
    int resultA = 255 - (255 - fgA) * (255 - bgA) / 255;
    return Color.argb(
        resultA,
        blendChannel(
            Color.red(foregroundColor), fgA, Color.red(backgroundColor), bgA, resultA),
        blendChannel(
            Color.green(foregroundColor), fgA, Color.green(backgroundColor), bgA, resultA),
        blendChannel(Color.blue(foregroundColor), fgA, Color.blue(backgroundColor), bgA, resultA));
  }

  public static int xyzToRgb(double x, double y, double z) {
    // Inputs are on a 0–100 scale, hence the division; the matrix gives linear RGB, the sRGB curve
    // follows, and results outside 0..255 are clamped.
    double f1 = (((((3.2406 * x) + ((-1.5372) * y)) + ((-0.4986) * z))) / 100);
    double f2 = ((((-0.9689 * x) + (1.8758 * y)) + (0.0415 * z)) / 100);
    double f3 = ((((0.0557 * x) + ((-0.204) * y)) + (1.057 * z)) / 100);
    double r = ((f1) > (0.0031308)) ? ((1.055 * (Math.pow((f1), (1.0 / 2.4)))) - (0.055)) : (12.92 * (f1));
    double g = ((f2) > (0.0031308)) ? ((1.055 * (Math.pow((f2), (1.0 / 2.4)))) - (0.055)) : (12.92 * (f2));
    double b = ((f3) > (0.0031308)) ? ((1.055 * (Math.pow((f3), (1.0 / 2.4)))) - (0.055)) : (12.92 * (f3));
    int rInt = (int) Math.round(255 * r);
    if (rInt < 0) {
      rInt = 0;
    } else if (rInt > 255) {
      rInt = 255;
    }
    int gInt = (int) Math.round(255 * g);
    if (gInt < 0) {
      gInt = 0;
    } else if (gInt > 255) {
      gInt = 255;
    }
    int bInt = (int) Math.round(255 * b);
    if (bInt < 0) {
      bInt = 0;
    } else if (bInt > 255) {
      bInt = 255;
    }
    return Color.rgb(rInt, gInt, bInt);
  }

  public static int blendChannel(int source, int sourceAlpha, int backdrop, int backdropAlpha, int resultAlpha) {
    // Avoids dividing by zero.
    if ((resultAlpha == 0)) {
      return 0;
    }
    // Truncating integer math; a white source at alpha 128 over opaque black, with resultAlpha
    // 255, gives 255*255*128/(255*255) = 128.
    return ((255 * source * sourceAlpha + backdrop * backdropAlpha * (255 - sourceAlpha)) / (255 * resultAlpha));
  }

  public static int withAlpha(int color, int alpha) {
    if (((alpha < 0) || (alpha > 255))) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    // Keeps the low 24 RGB bits; alpha 128 on 0xFF112233 gives 0x80112233.
    return (((alpha << 24)) | (16777215 & color));
  }

  static {
    new ThreadLocal<>();
  }
}
