/*
 * Picks a camera preview resolution for the screen. getBestPreview copies the supported sizes,
 * sorts them from most to fewest pixels, and drops those outside the pixel bounds. Of the rest, it
 * keeps the size whose long-to-short ratio is closest to the screen's, within 0.25. If the camera
 * reports no list, or no size qualifies, it falls back to the current preview size.
 */
package com.baidu.idl.face.platform.function.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 预览数据工具类---定义相机分辨率
 */
public final class CameraPreviewUtils {

    /**
     * Inclusive lower bound of 307200 pixels; any size with fewer pixels is removed from the
     * candidates.
     */
    private static final int MIN_PREVIEW_PIXELS = 640 * 480;

    /**
     * Inclusive upper bound of 921600 pixels, so 1280x720 itself qualifies while 1920x1080 is
     * removed.
     */
    private static final int MAX_PREVIEW_PIXELS = 1280 * 720;

    private static final String TAG = CameraPreviewUtils.class.getSimpleName();

    /**
     * 在像素范围内选出与屏幕宽高比最接近的摄像头预览分辨率，找不到时返回默认预览分辨率
     */
    public static Point getBestPreview(Camera.Parameters parameters, Point screenResolution) {
        Point previewViewResolution = null;
        // The returned Point carries the camera width as x and the camera height as y, not the
        // screen's orientation.
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        if (rawSupportedSizes == null) {
            Camera.Size defaultSize = parameters.getPreviewSize();
            previewViewResolution = new Point(defaultSize.width, defaultSize.height);
        } else {
            // Sort by size, descending
            List<Camera.Size> supportedPreviewSizes =
                new ArrayList<Camera.Size>(rawSupportedSizes);
            //将List中的摄像头分辨率从大到小排序
            Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size a, Camera.Size b) {
                    // A negative result when a has more pixels puts the largest sizes first;
                    // Collections.sort is stable, so equal pixel counts keep their reported order.
                    int aPixels = a.height * a.width;
                    int bPixels = b.height * b.width;
                    if (bPixels < aPixels) {
                        return -1;
                    }
                    if (bPixels > aPixels) {
                        return 1;
                    }
                    return 0;
                }
            });
            // 计算预览UI的比例
            // 由于屏幕可以横屏竖屏，所以判断比例需要考虑是否要变换
            double screenAspectRatio;
            // Long side over short side makes the ratio at least 1 in either orientation, so it
            // compares with the camera ratios below; a 1080x1920 screen gives about 1.778.
            if (screenResolution.x > screenResolution.y) {
                screenAspectRatio = screenResolution.x / (double) screenResolution.y;
            } else {
                screenAspectRatio = screenResolution.y / (double) screenResolution.x;
            }
            double minDistortion = -1.0;
            Camera.Size maxResPreviewSize = null;
            // 根据screenAspectRatio找到合适的摄像头分辨率。并且应该清除从List中那些没用的分辨率
            Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
            // Removal acts on the sorted copy, so the list held by the parameters stays untouched.
            while (it.hasNext()) {
                Camera.Size supportedPreviewSize = it.next();
                int realWidth = supportedPreviewSize.width;
                int realHeight = supportedPreviewSize.height;
                if (realWidth * realHeight < MIN_PREVIEW_PIXELS) {
                    it.remove();
                    continue;
                }
                if (realWidth * realHeight > MAX_PREVIEW_PIXELS) {
                    it.remove();
                    continue;
                }
                double aspectRatio = supportedPreviewSize.width > supportedPreviewSize.height
                    ? (double) supportedPreviewSize.width / (double) supportedPreviewSize.height
                    : (double) supportedPreviewSize.height / (double) supportedPreviewSize.width;
                // Against a 1.778 screen, 1280x720 gives distortion 0, while 960x720 gives 1.333,
                // a distortion of about 0.444, which fails the 0.25 limit.
                double distortion = Math.abs(aspectRatio - screenAspectRatio);
                boolean isSupportedRatio = false;
                // Ties replace the current pick and the list runs large to small, so the smallest
                // of equally close sizes wins.
                if (minDistortion == -1.0 && distortion <= 0.25
                        || minDistortion >= distortion && distortion <= 0.25) {
                    isSupportedRatio = true;
                }
                if (isSupportedRatio == true) {
                    minDistortion = distortion;
                    maxResPreviewSize = supportedPreviewSize;
                }
            }
            // 如果找到合适的,则将控制屏幕截图比例的尺寸设置为该摄像头分辨率
            if (maxResPreviewSize != null) {
                previewViewResolution = new Point(maxResPreviewSize.width, maxResPreviewSize.height);
            } else {
                // 尝试使用系统默认的预览分辨率
                Camera.Size defaultSize = parameters.getPreviewSize();
                // Reached when every size is outside the pixel bounds or more than 0.25 off the
                // screen ratio.
                previewViewResolution = new Point(defaultSize.width, defaultSize.height);
            }
        }
        return previewViewResolution;
    }

}
