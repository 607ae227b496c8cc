/*
 * Hosts a web page with a title bar, a progress bar and an error page, and loads the URL and title
 * held in the fragment arguments once the views are set up. A custom WebViewClient tracks whether
 * the current page has finished and whether it failed. It uses those flags to switch between the
 * page and the error view and to decide how a link is opened. Title styling, activity results and
 * lifecycle go to a WebViewBusiness object, while the helper listener classes call back into
 * package-private methods here for sharing, toasts and image saving.
 */
package com.belvaza.webview.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belvaza.basebusiness.fragment.HomeBaseFragment;
import com.belvaza.bbs.dialog.BbsShareDialog;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.common.lib.webview.WebChromeClientExpert;
import com.belvaza.common.lib.webview.WebViewClientExpert;
import com.belvaza.social.share.ShareCallback;
import com.belvaza.social.share.SocialShareBean;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.web.api.DownPicUtil;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.belvaza.webview.widget.WXWebView;
import com.belvaza.webview.widget.WebViewErrorPage;
import com.belvaza.zbar.R;

import java.util.Set;

public class WebViewFragment extends HomeBaseFragment {

    /**
     * Set in initViews; loadUrl, canGoBack and goBack check webView for null, so calling them
     * before then does nothing.
     */
    TitleView titleView;
    ProgressBar progressBar;
    WXWebView webView;
    /**
     * Assigned after the web view clients are installed but before loadUrl starts the first page,
     * which onPageStarted needs because it calls into this object.
     */
    com.belvaza.webview.business.WebViewBusiness webViewBusiness;
    WebViewErrorPage errorPage;

    /**
     * When this query parameter is present in the loaded URL, the share button is turned on;
     * TITLE_KEY and CONTENT_KEY supply the text it shares.
     */
    public static final String SHARE_BUTTON_KEY = "ncpsharebutton";

    public static final String TITLE_KEY = "ncptitle";
    public static final String CONTENT_KEY = "ncpcontent";

    @Override
    protected int getLayoutId() {
        return com.wanmei59.hieu.R.layout.webview_fragment_webview;
    }

    /**
     * A link tapped after the page has finished opens in a new WXWebViewActivity only when this is
     * true; loadUrl resets it to false on each load.
     */
    boolean openInActivity = false;

    /**
     * 设置参数，并不是发起加载
     */
    public void setUrlAndTitle(String title, String url) {
        // Replaces the whole argument bundle; loadUrl reads back the same URL and title keys, so
        // the names must match there.
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    protected void initViews() {
        com.belvaza.basebusiness.business.WebPageHelper.enter(getContext(), "");
        titleView = (TitleView) findView(com.wanmei59.hieu.R.id.titleView);

        titleView.getLeftView().setVisibility(View.GONE);

        titleView.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleView.getRightText().setBackgroundColor(Color.TRANSPARENT);
        titleView.getRightText().setTextColor(Color.BLACK);
        // Starts with a white background and black text, which matches the normal style in
        // applyTitleStyle.
        titleView.setBackground(createTitleBackground(Color.WHITE));

        progressBar = (ProgressBar) findView(net.drarara.pay.R.id.progressBar);
        webView = (WXWebView) findView(net.drarara.pay.R.id.webViewExpert);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        errorPage = (WebViewErrorPage) findView(com.wanmei59.hieu.R.id.webView_error_page);
        errorPage.setOnRefreshListener(new ErrorPageRefreshListener(this));

        setLongClickHandler(webView);
        // 设置WebViewClient
        final WebViewClientExpert webViewClient = new WebViewClientExpert() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Visibility is decided from loadError, which onReceivedError sets between
                // onPageStarted and here. For example, an unreachable host shows the error page
                // and makes the web view INVISIBLE, so it still keeps its layout space.
                pageFinished = true;
                if (loadError) {
                    errorPage.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                } else {
                    errorPage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new navigation clears both flags, so an earlier finish or failure does not
                // carry over to the new page.
                WebViewFragment.this.pageFinished = false;
                WebViewFragment.this.loadError = false;
                webViewBusiness.onPageStarted();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This only sets the flag; the views are switched later, in onPageFinished.
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; only the final
                // else sets false so that it loads in place. Because result starts as true, an
                // exception while starting an activity also leaves the load blocked.
                boolean result = true;
                try {
                    if (url.startsWith("") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        // Clearing component and selector and adding BROWSABLE means the target is
                        // chosen only among activities that accept browsable links.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    } else if (!url.startsWith("http")) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    } else if (pageFinished && openInActivity) {
                        if (getActivity() != null) {
                            WXWebViewActivity.start(getActivity(), "", url);
                        }
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    // startActivity throws ActivityNotFoundException when no app handles the link;
                    // the exception is logged and true is still returned.
                    e.printStackTrace();
                }
                return result;
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setWebChromeClient(new WebChromeClientExpert(getActivity()) {
            @Override
            public void onProgressChanged(WebView view, int i) {
                super.onProgressChanged(view, i);
                // At 100 the bar is hidden; any other value shows it again with that value, so a
                // later load brings the bar back.
                if (i == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setProgress(i);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The business layer gets a TitleViewProvider rather than the title view itself, so its
        // style changes go through applyTitleStyle and update titleStyle.
        webViewBusiness = new com.belvaza.webview.business.WebViewBusiness(getActivity(), webView, new TitleViewProvider(this));

        com.belvaza.basebusiness.business.WebPageHelper.bind(getContext(), webView, webViewClient);
        // Loading comes last so the clients, views and business object the callbacks use are
        // already in place.
        loadUrl();
    }

    /**
     * The last style applied to the title bar, which updateMenuIcon reads to pick the menu icon
     * colour; it starts as normal to match the white background set in initViews.
     */
    String titleStyle = "normal";

    /**
     * The background colour is applied for any style, but icons and text colours change only for
     * normal (dark) or light (white); any other style keeps the previous ones, while titleStyle
     * still records the new value.
     */
    void applyTitleStyle(int backgroundColor, String style) {
        titleStyle = style;
        titleView.setBackground(createTitleBackground(backgroundColor));
        if ("normal".equals(style)) {
            titleView.getBackImage().setImageResource(R.drawable.common_icon_back_black);
            titleView.getRightText().setTextColor(Color.BLACK);
            titleView.getTitleText().setTextColor(Color.BLACK);
            titleView.getRightImage().setImageResource(com.wanmei59.hieu.R.drawable.common_icon_menu_black);
        } else if ("light".equals(style)) {
            titleView.getBackImage().setImageResource(R.drawable.common_icon_back_white);
            titleView.getRightText().setTextColor(Color.WHITE);
            titleView.getTitleText().setTextColor(Color.WHITE);
            titleView.getRightImage().setImageResource(com.wanmei59.hieu.R.drawable.common_icon_menu_while);
        }
    }

    private void setLongClickHandler(final WebView webView) {

        webView.setOnLongClickListener(new WebViewLongClickListener(this, webView));
    }

    /**
     * Set by onReceivedError, cleared by onPageStarted and read in onPageFinished.
     */
    boolean loadError;

    /**
     * True from onPageFinished until the next onPageStarted, so only a navigation that starts
     * after the page has finished can be sent to a new activity.
     */
    boolean pageFinished = false;

    /**
     * Needs arguments set through setUrlAndTitle before the views are created, since
     * getArguments() is read here without a null check.
     */
    public void loadUrl() {
        if (webView != null) {
            String title = getArguments().getString("title");
            String url = getArguments().getString("URL");
            if (titleView != null) {
                titleView.setTitle(title);
            }
            openInActivity = false;
            // Uri.parse is given this URL, so the share button is set up only when it is not null;
            // a URL without ncpsharebutton leaves the right layout as it is.
            if (url != null) {
                setupShareButton(url);
            }
            webView.loadUrl(url, false);

        }
    }

    /**
     * WebView本身是否可以回退
     */
    public boolean canGoBack() {
        if (webView != null && webView.canGoBack()) {
            return true;
        }

        return false;

    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to both receivers without filtering by requestCode, so each one decides
        // whether it applies.
        webViewBusiness.onActivityResult(requestCode, resultCode, data);
        webView.getWebChromeClientExpert().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cleanup errors in the business layer are caught and logged so that super.onDestroy still
        // runs.
        try {
            if (webViewBusiness != null) {
                webViewBusiness.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        com.belvaza.basebusiness.business.WebPageHelper.update(getContext(), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before initViews has created the business
        // object.
        if (webViewBusiness != null) {
            webViewBusiness.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (webViewBusiness != null) {
            webViewBusiness.onResume();
        }
    }

    /**
     * A ShapeDrawable with no shape fills its whole bounds with the paint colour, which gives a
     * solid rectangle.
     */
    private Drawable createTitleBackground(int backgroundColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(backgroundColor);
        return shapeDrawable;
    }

    private void setupShareButton(final String shareUrl) {

        Uri uri = Uri.parse(shareUrl);

        final Set<String> queryNames = uri.getQueryParameterNames();

        if (queryNames.contains(SHARE_BUTTON_KEY)) {
            titleView.getRightImage().setImageResource(com.wanmei59.hieu.R.drawable.common_icon_share_black);

            titleView.getRightLayout().setVisibility(View.VISIBLE);
            // The listener keeps the parsed uri and the name set, so a tap reads the same
            // parameters without parsing the URL again.
            titleView.getRightLayout().setOnClickListener(new ShareButtonClickListener(this, queryNames, uri, shareUrl));

        }
    }

    final void showToast(String message) {
        ToastHelper.show(getActivity(), message);
    }

    /**
     * A new dialog is built on each call, and its ShareDialogListener carries the bean made for
     * that tap.
     */
    void showShareDialog(SocialShareBean bean) {
        BbsShareDialog shareDialog = new BbsShareDialog(getActivity());
        shareDialog.setOptionVisible(false);
        shareDialog.show();
        shareDialog.setOnShareListener(new ShareDialogListener(this, bean));
    }

    void saveImageWithPermission(final String pic) {
        // If the write permission is already held, the download starts at once; otherwise
        // StoragePermissionListener starts it with the same address once the permission is
        // granted.
        if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadPic(pic);
        } else {
            PermissionsUtil.requestPermission(getActivity(), R.string.permission_save_file_tip,
                    new StoragePermissionListener(this, pic), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * One result handler serves every share target; ShareDialogListener reads it from this field.
     */
    ShareCallback shareListener = new ShareResultListener(this);

    void downloadPic(String pic) {
        // Completion goes to PicDownloadListener, which indexes the saved file and shows its path.
        DownPicUtil.downPic(pic, new PicDownloadListener(this));
    }
}
