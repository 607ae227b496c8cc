/*
 * Builds a dialog entirely in code: a content text, a one-pixel divider, and a row with two
 * weighted buttons split by a one-pixel gap. Both buttons start hidden; the chainable with...
 * calls fill and show them, and updateGap shows the gap only when both are visible. Callers get an
 * instance through getInstance and then call show.
 */
package com.drarara.mobile.virtualcard.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with up to two buttons: the "negativetion" button on the left and the
 * "oppotion" button on the right, a line between content and buttons when asked for.
 */
public class MyDialogBuilder extends Dialog {

	private final TextView contentView;
	private final View dividerLine;
	private final TextView negativeButton;
	private final TextView oppositeButton;
	private final View buttonGap;

	public static MyDialogBuilder getInstance(Activity activity) {
		return new MyDialogBuilder(activity);
	}

	private MyDialogBuilder(Activity activity) {
		super(activity);
		// requestWindowFeature has to come before setContentView, so it runs first after super.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		int pad = dp(activity, 20);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(dp(activity, 280));

		contentView = new TextView(activity);
		contentView.setTextColor(Color.parseColor("#333333"));
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		contentView.setPadding(pad, pad, pad, pad);
		root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dividerLine = new View(activity);
		dividerLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
		root.addView(dividerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// negativeButton sits on the left in blue, oppositeButton on the right in grey.
		negativeButton = button(activity, Color.parseColor("#1E88E5"));
		oppositeButton = button(activity, Color.parseColor("#666666"));
		buttonGap = new View(activity);
		buttonGap.setBackgroundColor(Color.parseColor("#DDDDDD"));
		// Width 0 with weight 1 splits the row evenly; when one button is GONE the other takes the
		// whole row.
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(activity, 48), 1));
		buttons.addView(buttonGap, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		buttons.addView(oppositeButton, new LinearLayout.LayoutParams(0, dp(activity, 48), 1));
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		// Replaces the window's background so only the white root shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private static TextView button(Activity activity, int color) {
		TextView button = new TextView(activity);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(color);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Hidden until a with... call sets text and listener, so an unused button takes no space.
		button.setVisibility(View.GONE);
		return button;
	}

	/**
	 * Truncates toward zero, e.g. 20 dp at density 2.625 is 52.5, giving 52 px.
	 */
	private static int dp(Activity activity, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				activity.getResources().getDisplayMetrics());
	}

	public MyDialogBuilder withDividerLineShow(boolean show) {
		// GONE also drops the divider's 1 px height from the layout.
		dividerLine.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public MyDialogBuilder withContent(String content) {
		contentView.setText(content);
		return this;
	}

	/** Centres the content text (otherwise it starts at the left). */
	public MyDialogBuilder showAtCenter(boolean center) {
		// START | CENTER_VERTICAL puts the text at the left in left-to-right locales, centred
		// vertically.
		contentView.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
		return this;
	}

	public MyDialogBuilder withNegativetion(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		// The listener does not close the dialog; it has to call dismiss itself if the dialog
		// should go.
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
		// Runs after setVisibility so the check already sees this button as visible.
		updateGap();
		return this;
	}

	public MyDialogBuilder withOppotion(String text, View.OnClickListener listener) {
		oppositeButton.setText(text);
		oppositeButton.setOnClickListener(listener);
		oppositeButton.setVisibility(View.VISIBLE);
		updateGap();
		return this;
	}

	/**
	 * Nothing hides a button again, so once both are set the gap stays.
	 */
	private void updateGap() {
		boolean both = negativeButton.getVisibility() == View.VISIBLE
				&& oppositeButton.getVisibility() == View.VISIBLE;
		buttonGap.setVisibility(both ? View.VISIBLE : View.GONE);
	}
}
