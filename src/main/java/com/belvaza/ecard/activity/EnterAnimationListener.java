package com.belvaza.ecard.activity;

import android.view.animation.Animation;

/**
 * Marks the sheet as animating while it fades in, so back presses wait for the entrance.
 */
class EnterAnimationListener implements Animation.AnimationListener {
    final EcardChargePaywayActivity activity;

    EnterAnimationListener(EcardChargePaywayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
