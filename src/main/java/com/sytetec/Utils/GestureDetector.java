package com.sytetec.Utils;

/**
 * Holds the swipe callback that the player implements.
 */
public class GestureDetector {

    public interface SimpleGestureListener {
        void onSwipe(int direction);
    }
}
