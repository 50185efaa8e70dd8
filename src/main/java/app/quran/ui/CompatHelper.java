/*
 * Static one-line wrappers that pass their arguments to platform setters on MenuItem,
 * NotificationChannel, JobInfo.Builder, AudioManager, AudioFocusRequest.Builder and TextView.
 * Callers can set these options through one helper instead of calling each object directly. The
 * class is abstract and has only static methods, so it is never instantiated. Apart from the fixed
 * channel values and the pixel unit passed to the text auto-size calls, each wrapper forwards its
 * arguments unchanged.
 */
package app.quran.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.MenuItem;
import android.widget.TextView;

public abstract class CompatHelper {
    public static void setIconTintModeCompat(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setTooltipTextCompat(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setIconTintListCompat(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    /**
     * Each call builds a new channel with the same fixed id, name and default importance. Creating
     * it twice with that id describes the same channel.
     */
    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("abdullahjuhni_NotifID", "abdullahjuhni_NotifName", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setNumericShortcutCompat(MenuItem item, char numericShortcut, int shortcutModifiers) {
        item.setNumericShortcut(numericShortcut, shortcutModifiers);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    /**
     * Sound and vibration settings take effect only if they are applied before the channel is
     * registered with NotificationManager. The platform ignores later changes to them from the
     * app.
     */
    public static void clearSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /**
     * The grant or failure code returned by requestAudioFocus is not passed back, so callers
     * cannot tell from this method whether focus was granted.
     */
    public static void requestAudioFocusCompat(AudioManager manager, AudioFocusRequest request) {
        manager.requestAudioFocus(request);
    }

    public static void setAlphabeticShortcutCompat(MenuItem item, char alphabeticShortcut, int shortcutModifiers) {
        item.setAlphabeticShortcut(alphabeticShortcut, shortcutModifiers);
    }

    public static void setContentDescriptionCompat(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    /**
     * Returns the same builder, so the call can be chained with other builder setters.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    /**
     * The final 0 is TypedValue.COMPLEX_UNIT_PX, so all three sizes are taken as raw pixels, as
     * the parameter names say.
     */
    public static void setAutoSizeUniform(TextView textView, int autoSizeMinTextSizeInPx, int autoSizeMaxTextSizeInPx, int autoSizeStepGranularityInPx) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSizeInPx, autoSizeMaxTextSizeInPx, autoSizeStepGranularityInPx, 0);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes) {
        // The preset sizes are also taken in pixels because of unit 0.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
    }

    public static void setFontVariation(TextView textView, String variationSettings) {
        textView.setFontVariationSettings(variationSettings);
    }
}
