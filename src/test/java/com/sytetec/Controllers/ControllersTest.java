/*
 * Checks ControllerBrightness's button stepping of window brightness and ControllerMedia's touch
 * toggle of its bar, each against a bare Robolectric activity.
 */
package com.sytetec.Controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sytetec.mxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Clicks with a bare view that carries only the btnBrightness id, then returns the brightness
     * the window now requests.
     */
    float clickBrightness(ControllerBrightness controller) {
        View button = new View(activity);
        button.setId(R.id.btnBrightness);
        controller.onClick(button);
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void brightnessButtonStepsAndWraps() {
        // Stored system brightness is 204 of 255. The first click is expected to jump to 1.0, the
        // second to wrap to 0.1, and the third to step to 0.3.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        ControllerBrightness controller = new ControllerBrightness(activity);
        assertEquals(1.0f, clickBrightness(controller), 0.001f);
        assertEquals(0.1f, clickBrightness(controller), 0.001f);
        assertEquals(0.3f, clickBrightness(controller), 0.001f);
    }

    @Test
    public void brightnessButtonDoesNothingWhenBrightnessCannotBeRead() {
        ControllerBrightness controller = new ControllerBrightness(activity);
        // With no stored setting nothing is written, so the window keeps BRIGHTNESS_OVERRIDE_NONE.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, clickBrightness(controller), 0f);
    }

    @Test
    public void touchTogglesTheControllerBarWithFades() {
        LinearLayout bar = new LinearLayout(activity);
        ControllerMedia controller = new ControllerMedia(activity, bar);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

        // The touch is not consumed, and the visible bar is hidden with GONE.
        assertFalse(controller.onTouch(bar, down));
        assertEquals(View.GONE, bar.getVisibility());
        android.view.animation.Animation fadeOut = bar.getAnimation();
        controller.onTouch(bar, down);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Showing the bar again must start a new animation rather than keep the fade-out.
        assertNotSame(fadeOut, bar.getAnimation());
    }
}
