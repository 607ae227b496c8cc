/*
 * Animation listener that sets the activity's exceed-count text to GONE when an animation ends,
 * but only when built with visible false. When visible is true it does nothing, and visibility
 * stays with the caller.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener{
		
		final BbsPostNoteActivity activity;
		final boolean visible;
		
		HideViewAnimationListener(BbsPostNoteActivity activity, boolean visible) {
			this.activity = activity;
			this.visible = visible;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// GONE is applied after the animation rather than before it, so a hide animation can
			// play on a view that is still visible.
			if(!visible) {
				activity.exceedNumberText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
		
	}
