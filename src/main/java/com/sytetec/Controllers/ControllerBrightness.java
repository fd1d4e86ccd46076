/*
 * Cycles the activity window's brightness on each tap of the brightness button, starting from the
 * system brightness setting scaled to the 0–1 range. The constructor reads that setting once and
 * switches the system to manual brightness mode, and onClick then steps the window's own
 * brightness override from that starting value.
 */
package com.sytetec.Controllers;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.sytetec.mxplayer.R;

public class ControllerBrightness implements View.OnClickListener
{
	Activity act;
	float BRIGHTNESS = 0;
	float CURRENT_BRIGHTNESS = 0;
	WindowManager.LayoutParams lp;
	int INCREASE_FACTOR = 10;

	public ControllerBrightness(Activity act)
	{
		this.act = act;

		// getting current brightness
		lp = act.getWindow().getAttributes();

		try
		{
			// If the read fails, both fields stay 0 and taps do nothing.
			CURRENT_BRIGHTNESS = Settings.System.getInt(this.act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			// The setting runs 0–255, so a reading of 153 gives 0.6.
			BRIGHTNESS = CURRENT_BRIGHTNESS / 255;
			// Needs settings-write permission; the value read above stays if this fails.
			Settings.System.putInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
		catch (Exception e)
		{
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btnBrightness)
		{
			if (CURRENT_BRIGHTNESS != 0)
			{
				// Each tap adds 0.2 and wraps to 0.1 once past 1; from 0.1 the steps are 0.3, 0.5,
				// 0.7, 0.9, then 1.1 wraps back to 0.1.
				BRIGHTNESS += 0.2f;
				if (BRIGHTNESS > 1)
				{
					BRIGHTNESS = 0.1f;
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				}
				else
				{
					// Only this window's attribute changes; the system setting keeps the value
					// read at construction.
					lp.screenBrightness = BRIGHTNESS;
					act.getWindow().setAttributes(lp);
				}
			}
		}
	}
}
