/*
 * Shows a full-screen, dimmed guide overlay in a PopupWindow built once in the constructor. The
 * guide image is pushed down by the caller's top offset minus a dimension resource. Tapping
 * anywhere on the overlay dismisses it. Showing it also clears the show-guide flag in
 * EcardBalanceStore.
 */
package com.belvaza.ui.activity.guide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.support.EcardBalanceStore;

public class GuidePopupHelper {
	private Context context;
    private int topOffset;
	private ImageView imageView;
	PopupWindow popupWindow;
	
	private EcardBalanceStore supportService;
	
	public GuidePopupHelper(Context context, int topOffset) {
		this.context = context;
		this.topOffset = topOffset;
		
		supportService = BeanFactoryHelper.getInstance().getBean(EcardBalanceStore.class);
		initPopup();
	}
	
	private void initPopup() {
		if(context != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.framgment_override_guide, null);
			imageView = (ImageView) view.findViewById(R.id.imageView1);

			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The top margin is topOffset minus the dimension, e.g. an offset of 300px with a 40px
			// dimension puts the image 260px down.
			linearParams.setMargins(0, topOffset - context.getResources().getDimensionPixelSize(net.drarara.pay.R.dimen.maign_20dp), 0, 0);// 设置图片的margin
			imageView.setLayoutParams(linearParams);

			// Fills the screen and is focusable, so it takes input while shown.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setTouchable(true);
			// ARGB 0xb0000000 is black at about 69% opacity, dimming the screen beneath.
			ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
			popupWindow.setBackgroundDrawable(colorDrawable);
			popupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}
	}

	public void dismiss(){
		popupWindow.dismiss();
	}
	
	public void show(View view){
		if (popupWindow != null){
			popupWindow.showAtLocation(view, Gravity.BOTTOM,-0,0);
			// The flag is cleared only when the window was built and shown.
			supportService.setShowGuide(false);
		}
	}
}
