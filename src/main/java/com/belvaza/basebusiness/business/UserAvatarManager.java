/*
 * Keeps the logged-in user's avatar as a local file, and records its path and source URL per
 * mobile number through UserInfoDao. refreshAvatar compares the stored URL and file with the
 * current login result. When they differ or the file is gone, it deletes the old file and asks
 * Glide to load the image as bytes. AvatarDownloadTarget then calls writeFile and saveAvatar to
 * store the file and insert or update the row. The login result is fetched from the bean factory
 * on each call, so it must be registered before these methods run.
 */
package com.belvaza.basebusiness.business;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.dao.UserInfoDao;
import com.belvaza.basebusiness.model.LoginUserInfo;
import com.belvaza.basebusiness.service.UserPicStore;
import com.belvaza.common.PathConfig;
import com.belvaza.rest.entities.login.LoginUserResult;

import java.io.File;
import java.io.FileOutputStream;

public class UserAvatarManager implements UserPicStore {

    /**
     * Package-visible so AvatarDownloadTarget can check whether an Activity is finishing. When it
     * is null, downloadAvatar does nothing.
     */
    Context context;
    private UserInfoDao userInfoDao;
    /**
     * Avatar directory read once at construction. saveAvatar joins it with the file name using a
     * slash, the same way writeFile builds the path it writes.
     */
    private String cacheDir;

    public UserAvatarManager(Context context) {
        this.cacheDir = PathConfig.getUserPicDir();
        this.context = context;
        userInfoDao = new UserInfoDao();
    }

    /**
     * Writes only when external storage is mounted; otherwise it returns without writing or
     * throwing. A missing directory is created, and an existing file with the same name is
     * overwritten. The stream is closed even when the write fails.
     */
    public static void writeFile(String path, String name, byte[] bytes) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filePath = path + "/" + name;
            FileOutputStream outputStream = new FileOutputStream(filePath);
            try {
                outputStream.write(bytes);
            } finally {
                outputStream.close();
            }
        }
    }

    @Override
    public void refreshAvatar() {
        LoginUserResult loginUserResult = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        // 定义文件名
        String fileName = loginUserResult.getId() + "_" + System.currentTimeMillis() + ".jpg";
        // saveAvatar reads getMobile on the object findByMobile returns to detect a missing row,
        // so that method is relied on to return an object even for an unknown mobile.
        LoginUserInfo storedUserInfo = userInfoDao.findByMobile(loginUserResult.getMobile());
        String storedAvatarUrl = storedUserInfo.getUserpicurl();
        String storedAvatarPath = storedUserInfo.getCustomPicPath();

        // Downloads when no URL is stored, when the login result's picture path differs from the
        // stored URL, or when the stored file is missing. A null stored path counts as missing
        // because fileExists catches the exception from new File(null). The same URL with an
        // existing file means nothing happens.
        if (TextUtils.isEmpty(storedAvatarUrl)
                || !storedAvatarUrl.equals(loginUserResult.getCustomPicPath())
                || !fileExists(storedAvatarPath)) {
            // The old file is deleted before the new one arrives, so until the Glide load
            // completes the stored path points at a deleted file.
            if (storedAvatarPath != null) {
                File file = new File(storedAvatarPath);
                file.delete();
            }
            // 下载头像
            downloadAvatar(cacheDir, fileName, loginUserResult.getCustomPicPath());
        }
    }

    @Override
    public void saveAvatar(String name) {
        LoginUserResult loginUserResult = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
        if (loginUserResult != null) {
            try {
                LoginUserInfo userInfo = new LoginUserInfo();
                // Uses the same slash join as writeFile, so the recorded path names the file that
                // was written.
                userInfo.setCustomPicPath(cacheDir + "/" + name);
                userInfo.setUserpicurl(loginUserResult.getCustomPicPath());
                userInfo.setMobile(loginUserResult.getMobile());
                userInfo.setId(loginUserResult.getId());
                LoginUserInfo userInfo1 = userInfoDao.findByMobile(loginUserResult.getMobile());
                // A row with no mobile number means nothing is stored yet for this user, so a new
                // row is inserted. Otherwise the existing row is updated with the new path and
                // URL.
                if (userInfo1.getMobile() == null) {
                    userInfoDao.insert(userInfo);
                } else {
                    userInfoDao.update(userInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips the load when there is no context or the Activity is finishing, so Glide.with is not
     * called on an Activity that is going away. The loaded bitmap is turned into bytes and handed
     * to AvatarDownloadTarget.
     */
    public void downloadAvatar(final String path, final String name, String url) {
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .toBytes()
                    .into(new AvatarDownloadTarget(this, path, name));
        }
    }

    @Override
    public String getAvatarPath(String mobile) {
        // Returns the path that saveAvatar recorded for this mobile.
        LoginUserInfo loginUserInfo = userInfoDao.findByMobile(mobile);
        return loginUserInfo.getCustomPicPath();
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileExists(String strFile) {
        boolean bRet;
        // Any exception, including the one a null path causes, gives false instead of propagating.
        try {
            File f = new File(strFile);
            bRet = f.exists();
        } catch (Exception e) {
            bRet = false;
        }
        return bRet;
    }
}
