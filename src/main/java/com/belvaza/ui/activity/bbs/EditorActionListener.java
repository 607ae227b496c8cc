/*
 * Forwards the keyboard's Send action from the reply popup's edit text to the popup listener's
 * onClick.
 */
package com.belvaza.ui.activity.bbs;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class  EditorActionListener implements  TextView.OnEditorActionListener{
		 final ReplyPopup popup;
		
		EditorActionListener(ReplyPopup popup) {
			this.popup = popup;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
			if(actionId == EditorInfo.IME_ACTION_SEND){
				
				// The listener is optional here; with none set, Send does nothing.
				if(popup.listener !=null){
					popup.listener.onClick();
				}
				
			}
			// Returning false leaves the action unconsumed, so default editor handling still runs.
			return false;
		}
	}
