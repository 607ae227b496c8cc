/*
 * Exposes the fragment's title bar to the web view business layer, which can restyle it and reach
 * its right image, texts and layout. Style changes go back through the fragment so it records the
 * current style, and updateMenuIcon reads that recorded style to pick the menu icon that matches.
 */
package com.belvaza.webview.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.ui.widget.TitleView;

class TitleViewProvider implements com.belvaza.webview.business.TitleBarCallback {
    final WebViewFragment fragment;

    TitleViewProvider(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setTitleStyle(int backgroundColor, String style) {
        fragment.applyTitleStyle(backgroundColor, style);
    }

    @Override
    public ImageView getRightImage() {
        // The getters read fragment.titleView at call time, so they need initViews to have run
        // first.
        return fragment.titleView.getRightImage();
    }

    @Override
    public TextView getTitleText() {
        return fragment.titleView.getTitleText();
    }

    @Override
    public TextView getRightText() {
        return fragment.titleView.getRightText();
    }

    @Override
    public ViewGroup getRightLayout() {
        return fragment.titleView.getRightLayout();
    }

    @Override
    public void updateMenuIcon(boolean visible) {
        final TitleView titleView = fragment.titleView;
        final String titleStyle = fragment.titleStyle;

        // Only showing is handled: with visible false the icon is left as it is, and a style other
        // than normal or light changes nothing.
        if (visible) {
            if ("normal".equals(titleStyle)) {
                titleView.getRightImage().setImageResource(R.drawable.common_icon_menu_black);
            } else if ("light".equals(titleStyle)) {
                titleView.getRightImage().setImageResource(R.drawable.common_icon_menu_while);
            }
        }
    }
}
