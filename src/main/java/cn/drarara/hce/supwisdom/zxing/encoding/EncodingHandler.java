package cn.drarara.hce.supwisdom.zxing.encoding;

import android.graphics.Bitmap;

import cn.drarara.hce.util.StringUtils;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.ZXingUtils;

/**
 * The pay code's QR bitmap.
 */
public class EncodingHandler {

    /** A square QR code of the given side, or null when there is no code to show. */
    public static Bitmap createQRCode(String contents, int size) throws WriterException {
        return StringUtils.isBlank(contents) ? null : ZXingUtils.qrCode(contents, size);
    }
}
