/*
 * Uploads a picked avatar or cover image off the main thread and applies the result on it.
 * doInBackground casts three string parameters and passes them to activity.uploadImage.
 * onPostExecute hands the result to handleUploadResult, which dismisses the progress dialog and
 * branches on activity.uploadType, the tag set by AvatarPickCallback or CoverPickCallback.
 */
package com.belvaza.bbs.activity;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.BaseServiceFactory;
import com.belvaza.rest.entities.UpLoadImageResult;
import com.belvaza.utils.ImageLoader;

class ImageUploadTask extends AsyncTask {
    final HomePageActivity activity;

    ImageUploadTask(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * params needs at least three entries, which are forwarded in order.
     */
    protected UpLoadImageResult uploadImage(String... params) {
        return activity.uploadImage(params[0], params[1], params[2]);
    }

    protected void handleUploadResult(UpLoadImageResult result) {
        super.onPostExecute(result);
        activity.dismissProgress();
        // A null result or a non-zero code counts as failure. The toast matches uploadType,
        // "userPic" for the avatar and "userCover" for the cover, and nothing is refreshed.
        if(result == null || result.getCode_() != 0) {
            if("userPic".equals(activity.uploadType)) {
                activity.showToast("头像上传失败");
            } else if("userCover".equals(activity.uploadType)) {
                activity.showToast("封面图上传失败");
            }
            return;
        }

        if("userPic".equals(activity.uploadType)) {
            // On avatar success, the stored avatar is updated and broadcast, the circular avatar
            // view reloads from loginUser's path, and the service refresh follows.
            activity.refreshAvatar(result);
            activity.sendImageUpdateBroadcast();
            activity.showToast("头像上传成功");
            ImageLoader.load(activity, activity.loginUser.getCustomPicPath())
                    .circle(true)
                    .placeholder(R.drawable.icon_default_circular)
                    .into(activity.listAdapter.getAvatarView());
            // When the user has no cover picture, the cover view shows the new avatar through
            // CoverTransformation.
            if (activity.loginUser.getUserCoverPic() == null) {
                Glide.with(activity).load(activity.loginUser.getCustomPicPath()).asBitmap()
                        .transform(new BitmapTransformation[]{new ImageLoader.CoverTransformation(activity)})
                        .into(activity.listAdapter.getCoverView());
            }
            BaseServiceFactory.createService(activity).refreshAvatar();
        } else if("userCover".equals(activity.uploadType)) {
            // On cover success, the stored cover is updated and the cover view reloads from
            // loginUser's cover path.
            activity.refreshCover(result);
            activity.showToast("封面图上传成功");
            ImageLoader.load(activity, activity.loginUser.getUserCoverPic())
                    .placeholder(-1)
                    .into(activity.listAdapter.getCoverView());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first three params are each cast to String; a value of another type throws
        // ClassCastException.
        return uploadImage((String) params[0], (String) params[1], (String) params[2]);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUploadResult((UpLoadImageResult) result);
    }
}
