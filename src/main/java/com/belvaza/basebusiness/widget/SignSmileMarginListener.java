/*
 * Moves the smile view by copying each animated integer into its bottom margin. The animator must
 * produce Integer values and the view must have LinearLayout params, or the casts throw
 * ClassCastException.
 */
package com.belvaza.basebusiness.widget;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class SignSmileMarginListener implements ValueAnimator.AnimatorUpdateListener {

    SignSmileMarginListener(SignSmileAnamationWidget signSmileAnamationWidget) {
        this.widget = signSmileAnamationWidget;
    }

    final SignSmileAnamationWidget widget;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int marginBottom = (Integer) animation.getAnimatedValue();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widget.smileView
                .getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        // Setting the params again after editing the margin makes the view request a new layout.
        widget.smileView.setLayoutParams(layoutParams);
    }
}
