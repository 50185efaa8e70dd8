package com.google.android.material.behavior;

import android.view.View;

/**
 * Replacement for Material's SwipeDismissBehavior, reduced to what the dismisser reads: whether a
 * view may be swiped away and the swipe direction.
 */
public class SwipeDismissBehavior {
    /** Swipe direction: 0 start to end, 1 end to start, 2 either way (published values). */
    public int c = 2;

    /** Whether view may be swiped away: any view may, as in the published default. */
    public boolean r(View view) {
        return true;
    }
}
