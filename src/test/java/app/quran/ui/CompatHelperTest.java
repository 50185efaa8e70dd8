/*
 * Checks that each CompatHelper wrapper reaches the platform call it wraps, by calling it on a
 * real platform object and reading the value back through the platform getter. Robolectric
 * supplies the activity, the menu and the audio manager shadow, so no device is needed. Each test
 * covers one group of wrappers: menu items, notification channels, audio focus, and jobs with text
 * views.
 */
package app.quran.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calviza.abdullahjuhni.SuraPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    /**
     * Each test instance gets its own activity, taken through its lifecycle, as context for views
     * and services.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The menu item wrappers reach the platform setters. */
    @Test
    public void menuItemWrappers() {
        // A PopupMenu's menu gives a real MenuItem to set and read back.
        MenuItem item = new PopupMenu(activity, new View(activity)).getMenu().add("x");
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        CompatHelper.setIconTintModeCompat(item, PorterDuff.Mode.MULTIPLY);
        CompatHelper.setIconTintListCompat(item, tint);
        CompatHelper.setTooltipTextCompat(item, "tip");
        CompatHelper.setContentDescriptionCompat(item, "desc");
        // Each shortcut setter takes a character and a modifier mask, and both are read back
        // below.
        CompatHelper.setNumericShortcutCompat(item, '1', KeyEvent.META_CTRL_ON);
        CompatHelper.setAlphabeticShortcutCompat(item, 'a', KeyEvent.META_ALT_ON);
        assertEquals(PorterDuff.Mode.MULTIPLY, item.getIconTintMode());
        assertSame(tint, item.getIconTintList());
        assertEquals("tip", item.getTooltipText());
        assertEquals("desc", item.getContentDescription());
        assertEquals('1', item.getNumericShortcut());
        assertEquals(KeyEvent.META_CTRL_ON, item.getNumericModifiers());
        assertEquals('a', item.getAlphabeticShortcut());
        assertEquals(KeyEvent.META_ALT_ON, item.getAlphabeticModifiers());
    }

    /** The notification channel has the fixed id and comes back silent and without vibration. */
    @Test
    public void silentChannel() {
        NotificationChannel channel = CompatHelper.createNotificationChannel();
        assertEquals("abdullahjuhni_NotifID", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // The new channel starts with a default sound, so the null check after clearSound shows
        // that the wrapper took effect.
        assertNotNull(channel.getSound());
        // Vibration is turned on first so that disabling it visibly changes the flag.
        channel.enableVibration(true);
        CompatHelper.clearSound(channel);
        CompatHelper.disableVibration(channel);
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
    }

    /** The focus builder accepts delayed gain, and the request reaches the audio manager. */
    @Test
    public void audioFocus() {
        AudioManager manager = activity.getSystemService(AudioManager.class);
        // A focus change listener is set because the builder refuses delayed focus gain without
        // one at build(); an empty listener is enough.
        AudioFocusRequest request = CompatHelper.acceptDelayedFocusGain(
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN))
                .setOnAudioFocusChangeListener(change -> { })
                .build();
        assertTrue(request.acceptsDelayedFocusGain());
        CompatHelper.requestAudioFocusCompat(manager, request);
        // The shadow records the last request given to the audio manager, compared here by
        // identity.
        assertSame(request, shadowOf(manager).getLastAudioFocusRequest().audioFocusRequest);
    }

    /** The job, auto-size (in pixels) and font variation wrappers reach their platform calls. */
    @Test
    public void jobAndTextWrappers() {
        // The job names SuraPlayerService only to have a valid component; build() then exposes the
        // battery flag.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(activity, SuraPlayerService.class));
        CompatHelper.setBatteryNotLowRequired(builder, true);
        assertTrue(builder.build().isRequireBatteryNotLow());

        TextView text = new TextView(activity);
        // Uniform auto-size from 10 to 40 in steps of 2; the getters return the same values.
        CompatHelper.setAutoSizeUniform(text, 10, 40, 2);
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, text.getAutoSizeTextType());
        assertEquals(10, text.getAutoSizeMinTextSize());
        assertEquals(40, text.getAutoSizeMaxTextSize());
        assertEquals(2, text.getAutoSizeStepGranularity());
        // Preset sizes replace the uniform range and come back in the given order.
        CompatHelper.setAutoSizePresetSizes(text, new int[] {12, 24});
        assertArrayEquals(new int[] {12, 24}, text.getAutoSizeTextAvailableSizes());
        CompatHelper.setFontVariation(text, "'wght' 700");
        assertEquals("'wght' 700", text.getFontVariationSettings());
    }
}
