/*
 * Shows or hides a media controller bar with fade animations whenever the view it listens to gets
 * a touch event. Each event flips the bar's visibility, playing fade_out when hiding and fade_in
 * when showing.
 */
package com.sytetec.Controllers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.sytetec.mxplayer.R;

public class ControllerMedia implements View.OnTouchListener
{

	Animation upAnimation;
	Animation downAnimation;
	Context context;
	LinearLayout controller;

	public ControllerMedia(Context context, LinearLayout controller)
	{
		this.context = context;
		this.controller = controller;

		downAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
		upAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
	}

	float xDown;
	float xUp;
	float yDown;
	float yUp;

	private void toggleController()
	{
		// GONE rather than INVISIBLE, so the hidden bar frees its layout space.
		if (controller.getVisibility() == View.VISIBLE)
		{
			controller.setAnimation(downAnimation);
			downAnimation.start();
			controller.setVisibility(View.GONE);
		}
		else
		{
			controller.setAnimation(upAnimation);
			upAnimation.start();
			controller.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		toggleController();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
