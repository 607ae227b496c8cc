/*
 * Marks female as the choice in the gender picker. It highlights the first icon and label, greys
 * out the second pair, and then stores the choice in the activity's isFemale flag.
 */
package com.belvaza.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;

class GenderFemaleSelectListener implements View.OnClickListener {
    final IndexActivity activity;
    /**
     * The first icon and label are highlighted and the second pair is dimmed, so the order of the
     * constructor arguments decides which option lights up.
     */
    final ImageView imageView;
    final TextView textView;
    final ImageView imageView2;
    final TextView textView2;

    GenderFemaleSelectListener(IndexActivity activity, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
    }

    public void onClick(View view) {
        this.imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_girl_pink));
        this.textView.setTextColor(this.activity.getResources().getColor(R.color.text_44));
        this.imageView2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_boy_grey));
        this.textView2.setTextColor(this.activity.getResources().getColor(R.color.text_99));
        this.activity.isFemale = true;
    }
}
