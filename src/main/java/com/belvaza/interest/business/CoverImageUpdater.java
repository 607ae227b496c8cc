/*
 * Replaces a circle's cover image. start shows a one-item dialog; pickImage opens the picker for a
 * single image with cropping; uploadCover sends that image as a form file, with the circle id in
 * the request JSON. The dialog, picker and upload stages are handled by helper listeners built
 * with this updater, which reach its context, detail and listener through package fields.
 * setListener stores the callback that receives an UpdateCoverImageResult.
 */
package com.belvaza.interest.business;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.interest.model.InterestCoverImageReqData;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.model.UpdateCoverImageResult;
import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CoverImageUpdater
 * @Description:兴趣圈封面更换：选图（按封面比例裁剪）后上传，结果交给监听者
 */
public class CoverImageUpdater {
    /**
     * Package-visible so the chooser, picker and upload helpers can reach the context, detail and
     * listener.
     */
    Context context;

    /**
     * Supplies the circle id for the upload request; this class reads only getId from it.
     */
    InterestDetail detail;

    /**
     * Stays null until setListener is called.
     */
    CoverImageUpdateCallback listener;

    public CoverImageUpdater(Context context, InterestDetail detail) {
        this.context = context;
        this.detail = detail;
    }

    /**
     * 上传封面图片
     */
    final void uploadCover(String coverImg) {
        // The request JSON holds only the circle id. The image itself travels as a separate form
        // part.
        InterestCoverImageReqData reqData = new InterestCoverImageReqData();
        reqData.setCircleId(detail.getId());

        List<NetFormPart> files = new ArrayList<>();
        // A single part named coverImagePhotos, whose value is the string handed in by the picker
        // stage.
        files.add(new NetFormPart("coverImagePhotos", coverImg));
        LogUtil2.debug("-----开始上传封面-----");
        new BbsBusiness().requestWithFiles(reqData.getRequestMethod(), reqData.toJsonString(), files,
                new CoverUploadCallback(CoverImageUpdater.this));
    }

    /**
     * 选择封面图片
     */
    final void pickImage() {
        // Limits the pick to one image and uses 720 by 345 both as the crop ratio and as the
        // output size, so the crop and the output have the same shape.
        ImagePicker.with(context).setMaxCount(1).setCropRatio(720, 345).setOutputSize(720, 345).enableCrop()
                .setCallback(new CoverImageChooserListener(CoverImageUpdater.this))
                .start();
    }

    /**
     * A single-item list, so any tap on it opens the picker.
     */
    public void start() {
        String[] items = {"更换兴趣圈封面"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new ConfirmDialogListener(CoverImageUpdater.this));
        builder.show();
    }

    public void setListener(CoverImageUpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the server's UpdateCoverImageResult after an upload.
     */
    public static interface CoverImageUpdateCallback {
        public void onCoverImageUpdated(UpdateCoverImageResult result);
    }
}
