/*
 * Shows the note toggle dialog's state on the activity's reward button. A checked state shows the
 * open icon and an unchecked state shows the plain icon; only the icon changes.
 */
package com.belvaza.ui.activity.bbs;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.dialog.NoteToggleDialog;

class NoteToggleListener implements NoteToggleDialog.OnToggleListener{
		final BbsPostNoteActivity activity;
		
		NoteToggleListener(BbsPostNoteActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onToggle(boolean isChecked) {
			if(isChecked){
				activity.rewardButton.setImageResource(R.drawable.icon_bbs_note_liangpiao_open);
			}else{
				activity.rewardButton.setImageResource(R.drawable.icon_bbs_note_liangpiao);
			}
			
		}
		
	}
