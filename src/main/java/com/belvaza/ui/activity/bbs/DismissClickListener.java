/*
 * Click handler that only dismisses the activity's back-confirm dialog and keeps the activity
 * open.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
		final BbsPostNoteActivity activity;
		
		DismissClickListener(BbsPostNoteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.backConfirmDialog.dismiss();
			
		}
	}
