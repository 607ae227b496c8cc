/*
 * Stores the avatar bytes that Glide loads for UserAvatarManager.downloadAvatar. It writes them to
 * dirPath/fileName and then records that file through saveAvatar. It does nothing if the manager's
 * context is null or is a finishing Activity.
 */
package com.belvaza.basebusiness.business;

import android.app.Activity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AvatarDownloadTarget extends SimpleTarget<byte[]> {

    final UserAvatarManager avatarManager;
    final String dirPath;
    final String fileName;

    AvatarDownloadTarget(UserAvatarManager avatarManager, String dirPath, String fileName) {
        this.avatarManager = avatarManager;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    @Override
    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
        // saveAvatar runs only after writeFile returns without throwing. Any exception from either
        // step is printed and swallowed, so the database row is not touched when the write throws.
        try {
            if (avatarManager.context != null) {
                if (avatarManager.context instanceof Activity) {
                    if (((Activity) avatarManager.context).isFinishing()) {
                        return;
                    }
                }
                UserAvatarManager.writeFile(dirPath, fileName, resource);
                avatarManager.saveAvatar(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
