/*
 * Renders a post, passed as a BbsInfoResult extra, as a card the user can share or save as an
 * image. bindData fills one of two layouts: a photo card in cardScroll when the post has photos,
 * otherwise a text-only card in textCardScroll. captureCard renders whichever scroll view is in
 * use into a bitmap. The ShareWidget callback hands that bitmap to a share target, and
 * saveCardImage writes it as a JPEG. Both paths need WRITE_EXTERNAL_STORAGE and request it when it
 * is missing.
 */
package com.belvaza.bbs.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.UserAvatarManager;
import com.belvaza.bbs.business.BbsBitmapUtils;
import com.belvaza.bbs.business.BbsDateUtils;
import com.belvaza.bbs.widget.ShareWidget;
import com.belvaza.common.AppPaths;
import com.belvaza.common.lib.permissions.utils.PermissionCallback;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.rest.entities.bbs.BbsInfoResult;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.topic.support.TopicTextView;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.ImageLoader;

import java.io.ByteArrayOutputStream;

public class BbsShareCardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Parsed photo list. bindData sets it and captureCard reads its size, so captureCard must not
     * run before bindData.
     */
    JSONArray photos;
    BbsInfoResult shareInfo;

    /**
     * Views ending in Text belong to the text-only card; the others belong to the photo card.
     */
    private TopicTextView contentText;
    private MarkImageView headImageText;
    private TextView textNickname;
    private TextView dataLabel;
    private TextView yearsLabel;
    private ScrollView textCardScroll;


    private TextView cancelButton;
    private ImageView saveCardButton;
    private ImageView cardImage;
    private MarkImageView headImage;
    private TextView nicknameText;
    private TextView dataText;
    private TextView yearsText;
    private ScrollView cardScroll;
    private TopicTextView contentView;
    /**
     * Extra key under which start stores the post and initViews reads it back.
     */
    private static final String shareCardExtra = "share_to_card";

    private void initViews() {

        // Read here, before bindData at the end of this method dereferences it.
        shareInfo = (BbsInfoResult) getIntent().getSerializableExtra(shareCardExtra);
        cancelButton = (TextView) findViewById(R.id.screen_cancel);
        saveCardButton = (ImageView) findViewById(R.id.save_card);
        cardImage = (ImageView) findViewById(R.id.share_card_img);
        headImage = (MarkImageView) findViewById(R.id.share_card_headpic);
        nicknameText = (TextView) findViewById(R.id.share_card_nickname);
        dataText = (TextView) findViewById(R.id.tv_card_data);
        yearsText = (TextView) findViewById(R.id.tv_card_years);
        yearsLabel = (TextView) findViewById(R.id.tv_card_years_text);
        dataLabel = (TextView) findViewById(R.id.tv_card_data_text);
        contentView = (TopicTextView) findViewById(R.id.share_card_content);
        nicknameText = (TextView) findViewById(R.id.share_card_nickname);
        cardScroll = (ScrollView) findViewById(R.id.scroll_card);
        textCardScroll = (ScrollView) findViewById(R.id.scroll_card_text);

        contentText = (TopicTextView) findViewById(R.id.share_card_content_text);
        textNickname = (TextView) findViewById(R.id.share_card_nickname_text);
        headImageText = (MarkImageView) findViewById(R.id.share_card_headpic_text);

        cancelButton.setOnClickListener(this);
        saveCardButton.setOnClickListener(this);

        ShareWidget shareWidget = (ShareWidget) findViewById(R.id.shareWidget);

        shareWidget.setListener(new ShareWidget.ShareWidgetListener() {
            @Override
            public void onPlatformSelected(final ShareTarget shareTarget) {

                // With the permission already granted, a non-null raw photos value shares the
                // captured card as an image, and a null one shares only the post's text. The check
                // is on the raw value, so a value that parses to an empty array shares the text
                // card as an image.
                if (PermissionsUtil.hasPermission(BbsShareCardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (shareInfo.getPhotos() != null) {
                        Bitmap dataCardBitmap = captureCard();
                        shareBitmap(shareTarget,dataCardBitmap);
                    } else {
                        shareTarget.shareText(shareInfo.getContent(), new ShareTarget.ShareResultCallback() {

                            @Override
                            public void onResult(String status, int errorCode, String message) {
                            }
                        });
                    }
                } else {
                    // When the permission has to be requested, a grant always shares the captured
                    // card image, whatever the photos value. A denial does nothing.
                    PermissionsUtil.requestPermission(BbsShareCardActivity.this, R.string.permission_weixin_save_file_tip, new PermissionCallback() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            shareTarget.shareImage(captureCard(), new ShareTarget.ShareResultCallback() {
                                @Override
                                public void onResult(String status, int errorCode, String message) {

                                }
                            });
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        bindData();
    }


    public static void start(Context context, BbsInfoResult bbs) {
        Intent intent = new Intent(context, BbsShareCardActivity.class);
        intent.putExtra(shareCardExtra, bbs);
        context.startActivity(intent);
    }

    /**
     * Hands the bitmap to the target; the result callback ignores the outcome.
     */
    private void shareBitmap(ShareTarget shareTarget, final Bitmap bitmap) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }

        }, 1000);
        shareTarget.shareImage(bitmap, new ShareTarget.ShareResultCallback() {
            @Override
            public void onResult(String status, int errorCode, String message) {
            }
        });
    }

    /**
     * Encodes at quality 100 into memory and returns the whole byte array.
     */
    private byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    private void bindData() {
        // Photo entries are relative; each is prefixed with this path when loaded.
        String photosPath = shareInfo.getPhotosPath();
        // A null parse result becomes an empty array, so the size checks here and in captureCard
        // need no null test.
        photos = JSONArray.parseArray(shareInfo.getPhotos());
        if (photos == null) {
            photos = new JSONArray();
        }
        String dataTextS = BbsDateUtils.getDayText(shareInfo.getTime());
        String yearsTextS = BbsDateUtils.getYearText(shareInfo.getTime());
        // The date line joins the year text and this month value with a dot.
        int days = BbsDateUtils.getMonth(shareInfo.getTime());
        if (photos.size() > 0) {
            // Only the first photo is drawn on the card.
            String imageUrl = photos.getString(0);
            cardScroll.setVisibility(View.VISIBLE);
            textCardScroll.setVisibility(View.GONE);
            dataText.setText(dataTextS);
            yearsText.setText(yearsTextS + "." + days);
            ImageLoader.load(this, photosPath + imageUrl).placeholder(R.drawable.icon_default_square).into(cardImage);
            nicknameText.setText(shareInfo.getName());
            ImageLoader.load(this, shareInfo.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(headImage);
            contentView.setText(shareInfo.getContent());
            contentView.setTopicEnabled(true);
            // Lets the text run to its full length, so the captured scroll view contains all of
            // it.
            contentView.setMaxLines(10000);

        } else {
            dataLabel.setText(dataTextS);
            yearsLabel.setText(yearsTextS + "." + days);
            cardScroll.setVisibility(View.GONE);
            textCardScroll.setVisibility(View.VISIBLE);
            textNickname.setText(shareInfo.getName());
            //拿到完整的URL地址 -- 来自后台的数据
            ImageLoader.load(this, shareInfo.getIcon()).circle(true).placeholder(R.drawable.icon_default_circular).into(headImageText);
            //进行内容设置
            contentText.setText(shareInfo.getContent());
            //处理关键词
            contentText.setTopicEnabled(true);
            //现实全部内容，设置最大行数
            contentText.setMaxLines(10000);
        }

    }


    /**
     * Uses the photo count to pick the same scroll view that bindData made visible, and renders
     * its contents through BbsBitmapUtils.fromScrollView.
     */
    final Bitmap captureCard() {
        if (photos.size() > 0) {
            Bitmap bitmap = BbsBitmapUtils.fromScrollView(cardScroll);
            return bitmap;
        } else {
            Bitmap bitmap = BbsBitmapUtils.fromScrollView(textCardScroll);
            return bitmap;
        }
    }

    /**
     * Saves under the app image directory as the user id, an underscore and the current
     * milliseconds with a .jpg suffix, so separate saves get separate names. It then asks for a
     * media scan of the new file so galleries can list it. Any exception during capture, encoding
     * or writing is reported in a toast with its message.
     */
    final void saveCardImage() {

        String storagePath = AppPaths.getImageSaveDir();
        String fileName = shareInfo.getUserId() + "_" + System.currentTimeMillis() + ".jpg";
        try {
            Bitmap bitmap = captureCard();
            byte[] imageBytes = toJpegBytes(bitmap);
            UserAvatarManager.writeFile(storagePath, fileName, imageBytes);
            AppPaths.scanMediaFile(storagePath + fileName);
            ToastHelper.show(this, "图片保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(this, "保存错误" + e.getMessage());
        }
    }


    /**
     * Finishes without an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_cancel:
                finish();
                break;
            case R.id.save_card:
                // Saving needs storage write permission. Without it, the permission is requested
                // and saving runs only if it is granted.
                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveCardImage();
                } else
                    PermissionsUtil.requestPermission(BbsShareCardActivity.this, com.belvaza.zbar.R.string.permission_save_file_tip, new PermissionCallback() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            saveCardImage();
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.bbs_share_card);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, true, Color.WHITE, true);
        initViews();

    }
}
