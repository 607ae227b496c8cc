/*
 * Builds a bar anchored to the bottom of the screen, holding a message view and an action view,
 * and attaches it to an activity's content frame through a SnackContainer that displays it. The
 * SnackBar constructor looks up the content frame, builds the view and binds it immediately.
 * Because the Builder creates its SnackBar in its own constructor, all of this happens when the
 * Builder is made, not when show() is called. show() packs the Builder's text, duration, flags and
 * colors into a Snack and passes it to the container with the already-built view. If no colors
 * were set, show() uses the DEFAULT palette.
 */
package com.drarara.mobile.ncp.ble.watchdata.widget.snackbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarara.mobile.ncp.ble.watchdata.util.UiUtil;

public class SnackBar {
    /**
     * Created once for each SnackBar and given this instance, so the listener can reach the bar
     * that owns it.
     */
    private final View.OnClickListener clickListener = new SnackClickListener(this);
    private ActionListener actionListener;
    private View snackView;
    /**
     * Filled in by bindView. It is either a container already present in the content frame or a
     * newly created one.
     */
    SnackContainer container;
    ShowCallback showCallback;

    /**
     * getStyleColors maps each value to four colors, but show() only ever asks for DEFAULT.
     */
    public static enum Style {
        DEFAULT, ALERT, CONFIRM, INFO
    }

    public static interface ActionListener {
        public void onDismiss(int reason);
        public void onAction(int pos);
    }
    public static interface ShowCallback {
        public void onShow(Parcelable data);
    }


    public static class Builder {

        private String text;

        private String action;

        private Parcelable icon;

        private ColorStateList colors;

        /**
         * Passed unchanged into every Snack. Nothing shown here changes it, so it stays 0.
         */
        private int flags = 0;

        /**
         * Stored as a short, so callers can't give a value above 32767.
         */
        private short duration = 3500;

        private Context context;

        private SnackBar snackBar;

        /**
         * Keeps the application context for itself. The SnackBar gets the activity, because it
         * needs the activity's content frame.
         */
        public Builder(Activity activity) {
            this.context = activity.getApplicationContext();
            snackBar = new SnackBar(activity);
        }




        /**
         * Builds a ColorStateList from four colors for each style. The fourth color is the same in
         * every case. The default branch repeats DEFAULT so that result is always assigned.
         */
        private ColorStateList getStyleColors(Style style){
            ColorStateList result;
            switch (style){
                case DEFAULT:result= UiUtil.createColorStateList(Color.parseColor("#FFFFFF"),
                        Color.parseColor("#22000000"),
                        Color.parseColor("#22000000"),
                        Color.parseColor("#D9D9D9"));break;
                case ALERT:result= UiUtil.createColorStateList(Color.parseColor("#FB6541"),
                        Color.parseColor("#EF3A0F"),
                        Color.parseColor("#EF3A0F"),
                        Color.parseColor("#D9D9D9"));break;
                case CONFIRM:result= UiUtil.createColorStateList(Color.parseColor("#99E53C"),
                        Color.parseColor("#7FDA0F"),
                        Color.parseColor("#7FDA0F"),
                        Color.parseColor("#D9D9D9"));break;
                case INFO:result= UiUtil.createColorStateList(Color.parseColor("#E2F640"),
                        Color.parseColor("#D3EA10"),
                        Color.parseColor("#D3EA10"),
                        Color.parseColor("#D9D9D9"));break;
                default:result= UiUtil.createColorStateList(Color.parseColor("#FFFFFF"),
                        Color.parseColor("#22000000"),
                        Color.parseColor("#22000000"),
                        Color.parseColor("#D9D9D9"));
            }
            return result;
        }
        /**
         * Takes a boxed Short, so passing null throws NullPointerException when it is unboxed into
         * the primitive field.
         */
        public Builder setDuration(Short dues) {
            this.duration = dues;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Upper-cases the action text when there is one; a null action stays null. Each call
         * builds a new Snack but reuses the same SnackBar, view and container.
         */
        public SnackBar show() {
            Snack snack = new Snack(this.text, this.action != null ? this.action.toUpperCase() : null, this.flags, this.icon, this.duration,
                    this.colors != null ? this.colors : this.getStyleColors(Style.DEFAULT));
            snackBar.show(snack);
            return snackBar;
        }
    }

    public SnackBar(Activity activity) {
        // Uses the platform content frame as the parent, so the bar is placed over the activity's
        // own layout.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View layout = this.createView(activity);
        this.bindView(content, layout);
    }


    private View createView(Context context) {

        LinearLayout snackLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        snackLayout.setLayoutParams(layoutParams);
        snackLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        snackLayout.setOrientation(LinearLayout.HORIZONTAL);
        snackLayout.setBackgroundColor(Color.parseColor("#494949"));
        // Converts 15 dp to pixels so the padding scales with screen density.
        int padding = UiUtil.dpToPx(context, 15);
        snackLayout.setPadding(padding,padding,padding,padding);
        TextView snackText = new TextView(context);
        snackText.setId(1003); //set id
        // A width of 0 with weight 1 lets the message take all the width left after the action
        // view is measured.
        LinearLayout.LayoutParams snackTextLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        snackText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        snackText.setTextColor(Color.parseColor("#FFFFFF"));
        snackText.setGravity(Gravity.CENTER);
        snackLayout.addView(snackText, snackTextLayout);

        /**
         * Defines the action button
         */
        TextView snackAction = new TextView(context);
        // bindView finds the action view by this same id to attach the click listener, so the two
        // values must match.
        snackAction.setId(1002); //set id
        LinearLayout.LayoutParams snackActionLayout = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        snackAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        snackAction.setTextColor(Color.parseColor("#999999"));

        snackLayout.addView(snackAction, snackActionLayout);
        return snackLayout;
    }

    private void bindView(ViewGroup content, View view) {
        // Looks for a container already added under id 1001, so repeated bars on one screen share
        // it. The cast assumes that whatever carries that id is a SnackContainer.
        this.container = (SnackContainer) content.findViewById(1001);
        View snackBarButton;
        if (this.container == null) {
            this.container = new SnackContainer(content);
        }
        this.snackView = view;
        snackBarButton = this.snackView.findViewById(1002);
        // The listener goes on the action view only; the message view gets no click handling here.
        snackBarButton.setOnClickListener(this.clickListener);
    }

    private void show(Snack snack) {
        // Passes actionListener as it currently stands, together with the view built in the
        // constructor.
        this.container.show(snack, this.snackView, this.actionListener);
    }

}
