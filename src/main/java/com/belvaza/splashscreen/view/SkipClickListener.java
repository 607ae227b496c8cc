/*
 * Click handler for the whole CountdownButton: it logs the click and calls the button's skip
 * listener only when one has been set.
 */
package com.belvaza.splashscreen.view;

import android.view.View;

import com.belvaza.utils.LogUtil2;

class SkipClickListener implements View.OnClickListener {

	final CountdownButton button;

	SkipClickListener(CountdownButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		LogUtil2.info("点击了跳过");
		if(button.skipListener != null){
			button.skipListener.onSkip();
		}
		
	}

}
