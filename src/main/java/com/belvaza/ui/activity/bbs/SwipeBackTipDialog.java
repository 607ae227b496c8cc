/*
 * Full-screen tip dialog. After setting its layout, it sizes the root layout to the display's
 * width and height and makes the OK button dismiss the dialog.
 */
package com.belvaza.ui.activity.bbs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wanmei59.hieu.R;

public class SwipeBackTipDialog extends AlertDialog {

	protected SwipeBackTipDialog(Context context) {
		super(context, R.style.dialog);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_swipe_back_tip);
        int screenWidth = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int screenHeight = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    	// Changing the returned params in place takes effect because onCreate runs before the
    	// dialog's first layout pass.
    	ViewGroup.LayoutParams params = findViewById(R.id.root_layout).getLayoutParams();
        params.height = screenHeight;
        params.width = screenWidth;
        findViewById(R.id.btn_ok).setOnClickListener(new DialogDismissClickListener(this));
	}
}
