package com.sytetec.Activities;

import android.app.Activity;
import android.graphics.Typeface;

/**
 * Holds the typefaces that the list adapters give their titles.
 */
public class BaseActivity extends Activity {

    public static Typeface listTypeFace = Typeface.SANS_SERIF;
    public static Typeface cartoonTypeFace = Typeface.create("casual", Typeface.NORMAL);
}
