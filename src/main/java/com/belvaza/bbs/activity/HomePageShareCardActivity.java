/*
 * Builds a shareable profile card with the avatar, name, a sex and school line, a signature with a
 * default text, and a QR code for a download page with the page user id appended. The user can
 * share the card or save it to the image folder. saveCardToFile first calls renderCard, which
 * draws the captured card and a logo onto a white bitmap the size of the screen and keeps it in
 * cardBitmap. shareCardBitmap hands a bitmap to a ShareTarget and finishes the activity one second
 * later. Saving needs WRITE_EXTERNAL_STORAGE, which is requested when missing.
 */
package com.belvaza.bbs.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.ZXingUtils;
import com.belvaza.ui.activity.BaseActivity;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.bbs.business.BbsBitmapUtils;
import com.belvaza.bbs.widget.ShareWidget;
import com.belvaza.common.AppPaths;
import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.rest.entities.bbs.BbsUserInfoResult;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.social.share.ShareTarget;
import com.belvaza.ui.widget.MarkImageView;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HomePageShareCardActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extras: a serialized BbsUserInfoResult and the page user's id as a long.
     */
    public final static String EXTRA_HOME_PAGE = "arg_home_page";

    public final static String EXTRA_HOME_PAGE_USER_ID = "arg_home_page_userid";

    /**
     * Base address; fillCard appends the page user id to it before encoding the QR code.
     */
    private final static String H5_DOWNLOAD_URL = "https://app-download.example/h5down?utm_source=app&utm_medium=profile&ui=";

    private ImageView backButton;

    private LinearLayout cardLayout;

    private LinearLayout saveLayout;

    private MarkImageView avatarView;

    private TextView nameView;

    private TextView schoolView;

    private TextView signatureView;

    private ImageView qrImageView;

    private TextView titleView;

    private BbsUserInfoResult pageUserInfo;

    private LoginUserResult loginUser;

    /**
     * -1 when the extra is absent.
     */
    private long pageUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_sharecard);
        // The logged-in user comes from the bean factory, and fillCard and saveCardToFile read its
        // id.
        loginUser = BeanFactoryHelper.getInstance().getBean(LoginUserResult.class);
        pageUserInfo = (BbsUserInfoResult) getIntent().getSerializableExtra(EXTRA_HOME_PAGE);
        pageUserId = getIntent().getLongExtra(EXTRA_HOME_PAGE_USER_ID, -1);
        StatusBarHelper.setTranslucent(this);
        initViews();
        fillCard();
    }

    private void initViews()
    {
        avatarView = (MarkImageView) findViewById(R.id.my_pic);
        cardLayout = (LinearLayout) findViewById(R.id.ll_homepage_card);
        saveLayout = (LinearLayout) findViewById(R.id.layout_right_save);
        nameView = (TextView) findViewById(R.id.tv_homepage_pic_name);
        schoolView = (TextView) findViewById(R.id.tv_homepage_school_name);
        signatureView = (TextView) findViewById(R.id.tv_homepage_signature);
        qrImageView = (ImageView) findViewById(R.id.img_qr_code);
        titleView = (TextView) findViewById(com.belvaza.zbar.R.id.tv_title);
        backButton = (ImageView) findViewById(com.belvaza.zbar.R.id.iv_back);
        saveLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ShareWidget shareWidget = (ShareWidget) findViewById(R.id.shareWidget);
        shareWidget.setListener(new ShareCardShareListener(this));
    }

    /**
     * Set by renderCard and read by saveCardToFile; null until renderCard has run.
     */
    Bitmap cardBitmap;

    final void shareCardBitmap(ShareTarget target, Bitmap bitmap)
    {
        // FinishRunnable is posted one second later, whether or not the share completes.
        new Handler().postDelayed(new FinishRunnable(this), 1000);
        target.shareImage(bitmap, new ShareCardCallback(this));
    }

    private void fillCard()
    {
        // The title says the page is the viewer's own only when the page id equals the logged-in
        // id; pageUserInfo must be non-null in both cases.
        if (pageUserId == loginUser.getId())
        {
            titleView.setText("分享我的主页");
        }
        else
        {
            titleView.setText("分享" + pageUserInfo.getNickName() + "的主页");
        }
        ImageLoader.load(this, pageUserInfo.getCustomPic()).circle(true).placeholder(R.drawable.icon_default_circular).into(avatarView);
        nameView.setText(pageUserInfo.getNickName());
        // Shows sex and school name joined by a middle dot.
        schoolView.setText(pageUserInfo.getSex() + "·" + pageUserInfo.getCustomName_());
        if (TextUtils.isEmpty(pageUserInfo.getPersionSignature()))
        {
            signatureView.setText("相识满天下，知心能几人");
        }
        else
        {
            signatureView.setText(pageUserInfo.getPersionSignature());
        }
        try
        {
            // Encodes the download address plus the user id at size 340; on WriterException the
            // error is only printed and the QR view stays empty.
            Bitmap qrBitmap = ZXingUtils.qrCode(H5_DOWNLOAD_URL + pageUserId, 340);
            qrImageView.setImageBitmap(qrBitmap);
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
    }

    final void saveCardToFile()
    {
        // The card is rendered again on every save, so the file reflects the current layout.
        renderCard();

        // 先设置图片文件名
        String filename = AppPaths.getImageSaveDir() + loginUser.getId() + "_" + System.currentTimeMillis() + ".jpg";
        // 创建图片文件
        File file = new File(filename);
        try
        {
            // Missing parent folders and the file itself are created before writing.
            if (!file.exists())
            {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The finally block closes the stream even if compress or flush throws.
            try
            {
                // 用PNG的压缩方式将Bitmap对象压缩到文件里
                cardBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            finally
            {
                // 关闭输出字节流
                fos.close();
            }
            // The saved file is sent to the media scanner before the success toast; any
            // IOException shows an error toast instead.
            AppPaths.scanMediaFile(filename);
            ToastHelper.showShort(this, "图片保存成功");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            ToastHelper.showShort(this, "保存错误" + e.getMessage());
        }
    }

    /**
     * Example: on a 1080-pixel-wide screen, a 900-pixel-wide card is drawn from x 90 to 990 and
     * starts the margin below the top. The logo is centered with its bottom edge 60 pixels above
     * the screen bottom.
     */
    final void renderCard()
    {
        Bitmap canvasBitmap = BbsBitmapUtils.captureView(cardLayout);
        Bitmap qrcodeLogo = BitmapFactory.decodeResource(getResources(), R.drawable.share_card_logo);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        cardBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

        int cardMargin = getResources().getDimensionPixelSize(R.dimen.maign_80dp);
        Canvas canvas = new Canvas(cardBitmap);
        canvas.drawColor(Color.WHITE);
        // 把卡片截图画在中央
        canvas.drawBitmap(canvasBitmap,
                new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()),
                new Rect((screenWidth - canvasBitmap.getWidth()) / 2, cardMargin, (screenWidth - canvasBitmap
                        .getWidth()) / 2 + canvasBitmap.getWidth(), +canvasBitmap.getHeight() + cardMargin),
                new Paint());
        // 把logo截图画在底部
        canvas.drawBitmap(qrcodeLogo, new Rect(0, 0, qrcodeLogo.getWidth(), qrcodeLogo
                .getHeight()), new Rect((screenWidth - qrcodeLogo.getWidth()) / 2,
                screenHeight - qrcodeLogo.getHeight() - 60, (screenWidth - qrcodeLogo
                        .getWidth()) / 2 + qrcodeLogo.getWidth(), screenHeight - 60), new Paint());

        canvas.save();
        canvas.restore();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 返回
            case com.belvaza.zbar.R.id.iv_back:
                finish();
                break;
            case R.id.layout_right_save:
                // Saves at once when the permission is held; otherwise it asks for the permission
                // and passes the result to ShareCardPermissionCallback.
                if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    saveCardToFile();
                }
                else
                {
                    // 没有该权限，需要主动申请
                    PermissionsUtil.requestPermission(this,
                            com.belvaza.zbar.R.string.permission_save_file_tip, new ShareCardPermissionCallback(this),
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
                }
                break;
        }
    }
}
