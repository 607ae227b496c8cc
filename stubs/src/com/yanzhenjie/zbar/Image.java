// Stand-in for the zbar image (com.yanzhenjie.zbar.Image): the served zbar AAR decodes in a native library that can't load on this host.
package com.yanzhenjie.zbar;

/**
 * A greyscale ("Y800", one byte a pixel) frame and the part of it to scan; the crop starts as
 * the whole frame and is kept inside it.
 */
public class Image {

    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.min(Math.max(x, 0), width);
        cropY = Math.min(Math.max(y, 0), height);
        cropWidth = Math.max(Math.min(w, width - cropX), 0);
        cropHeight = Math.max(Math.min(h, height - cropY), 0);
    }
}
