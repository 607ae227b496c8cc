/*
 * Lets the user change a circle's head image. showChooser offers a single option; tapping it opens
 * a one-image picker with square cropping, and the chosen path is uploaded as a multipart part.
 * The reply goes to HeadImageUploadCallback, which broadcasts the change and calls the listener
 * set here.
 */
package com.belvaza.interest.business;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.belvaza.bbs.business.BbsBusiness;
import com.belvaza.common.lib.image.ImagePicker;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.interest.model.InterestDetail;
import com.belvaza.interest.model.InterestHeadImageReqData;
import com.belvaza.interest.model.UpdateHeaderImageResult;
import com.belvaza.net.HttpRequester;
import com.belvaza.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HeadImageManager
 * @Description:兴趣圈头像更换管理类
 */
public class HeadImageManager {
    Context context;

    /**
     * Supplies the circle id when the picker returns an image.
     */
    InterestDetail detail;

    HeadImageUploadListener listener;

    public HeadImageManager(Context context, InterestDetail detail) {
        this.context = context;
        this.detail = detail;
    }

    /**
     * The file is sent as the part headImagePhotos with the circle id in the JSON body. The call
     * returns at once; the result comes through the callback, which keeps circleID for its
     * broadcast.
     */
    final void uploadHeadImage(long circleID, String headImg) {

        InterestHeadImageReqData reqData = new InterestHeadImageReqData();
        reqData.setCircleId(circleID);

        List<NetFormPart> files = new ArrayList<>();
        files.add(new NetFormPart("headImagePhotos", headImg));
        LogUtil2.debug("-----开始上传头像-----");
        HttpRequester bus = new BbsBusiness();
        bus.postAsyncWithFiles(reqData.getRequestMethod(), reqData.toJsonString(), (List) files,
                new HeadImageUploadCallback(HeadImageManager.this, circleID));
    }

    /**
     * 选择头像图片
     */
    final void pickImage() {
        // Limited to one image with a 1:1 crop, so the callback receives at most one path.
        ImagePicker.with(context).setMaxCount(1).setCropRatio(1, 1).enableCrop()
                .setCallback(new HeadImageChooserCallback(HeadImageManager.this))
                .start();
    }

    public void showChooser() {
        String[] items = {"更换兴趣圈头像"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new HeadImageChooseListener(HeadImageManager.this));
        builder.show();
    }


    /**
     * May stay null; the upload callback checks before calling it.
     */
    public void setListener(HeadImageUploadListener listener) {
        this.listener = listener;
    }

    public static interface HeadImageUploadListener {
        public void onHeadImageUploaded(UpdateHeaderImageResult result);
    }
}
