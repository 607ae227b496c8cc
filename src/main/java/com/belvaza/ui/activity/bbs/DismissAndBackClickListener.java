/*
 * Click handler that closes the activity's back-confirm dialog and then runs the activity's own
 * back action.
 */
package com.belvaza.ui.activity.bbs;

import android.view.View;

class DismissAndBackClickListener implements View.OnClickListener{

	final BbsPostNoteActivity activity;
		DismissAndBackClickListener(BbsPostNoteActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// The dialog is dismissed before onBackPressed, so the back action runs with no dialog
			// left open.
			activity.backConfirmDialog.dismiss();
			activity.onBackPressed();
			
		}
	}
