package com.sytetec.CachesHandler;

import android.app.Activity;

/**
 * The same loader as CachesImageLoader, for keys that are paths.
 */
public class CachesOnlineImageLoader extends CachesImageLoader {

    public CachesOnlineImageLoader(Activity activity, int requiredSize, boolean online) {
        super(activity, requiredSize, online);
    }
}
