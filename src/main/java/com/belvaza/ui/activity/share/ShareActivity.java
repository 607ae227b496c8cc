/*
 * Shows a share sheet for one SocialShareBean and sends it to the target the user picks. The bean
 * comes from the launching Intent, either as one serialized extra under DATA_KEY or rebuilt from
 * four string extras. A tap on the ShareWidget reaches ShareWidgetListener, which calls shareVia
 * with a target from ShareFactory and this activity's bean. The ShareCallback given to the target
 * finishes the activity once the share ends. Activity results are passed on to
 * SocialResultHandler.
 */
package com.belvaza.ui.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.bbs.widget.ShareWidget;
import com.belvaza.social.SocialResultHandler;
import com.belvaza.social.share.SocialShareBean;
import com.belvaza.social.share.ShareTarget;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TITLE_KEY = "title";

    public static String CONTENT_KEY = "content";

    public static String URL_KEY = "url";

    public static String ICON_KEY = "icon";

    public static String DATA_KEY = "data";

    SocialShareBean shareBean;


    /**
     * onCreate checks DATA_KEY first, so an Intent built here always takes the serialized-bean
     * path.
     */
    public static Intent createIntent(Context context, SocialShareBean shareBean) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(DATA_KEY, shareBean);
        return intent;
    }

    /**
     * onCreate builds the bean from these four strings only when DATA_KEY is absent; any extra
     * that was not put reads back as null.
     */
    public static Intent createIntent(Context context, String title, String content, String shareUrl, String iconUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(URL_KEY, shareUrl);
        intent.putExtra(ICON_KEY, iconUrl);
        return intent;
    }

    /**
     * ShareWidgetListener calls this; the callback keeps this activity so each outcome can close
     * it.
     */
    void shareVia(ShareTarget shareTarget, SocialShareBean shareBean) {
        shareTarget.shareBean(shareBean, new ShareCallback(this));
    }

    protected void initShareWidget() {
        ShareWidget shareWidget = (ShareWidget) findViewById(R.id.shareWidget);
        shareWidget.setListener(new ShareWidgetListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations runs right after super.finish(), so the screen closes
        // without a transition.
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on with this activity, whatever its request or result code.
        SocialResultHandler.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShareCancel: {
                finish();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The presence of DATA_KEY alone picks the branch.
        if (getIntent().hasExtra(DATA_KEY)) {
            shareBean = (SocialShareBean) getIntent().getSerializableExtra(DATA_KEY);
        } else {
            String title = getIntent().getStringExtra(TITLE_KEY);
            String content = getIntent().getStringExtra(CONTENT_KEY);
            String url = getIntent().getStringExtra(URL_KEY);
            String icon = getIntent().getStringExtra(ICON_KEY);
            // The constructor takes icon before url, which is not the order the Intent keys are
            // read in.
            shareBean = new SocialShareBean(title, content, icon, url);
        }
        // Must come after setContentView, because it looks up the widget by id.
        initShareWidget();
        findViewById(R.id.tvShareCancel).setOnClickListener(this);
    }


}
