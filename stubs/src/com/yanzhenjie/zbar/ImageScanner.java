// Stand-in for the zbar scanner (com.yanzhenjie.zbar.ImageScanner): hands the scan on to the served zxing core, because zbar's native library can't load on this host.
package com.yanzhenjie.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the codes in an image's crop. Symbol types are zbar's numbers (64 QR code, 13 EAN-13,
 * 128 Code 128, ...), all read until setConfig turns some off.
 */
public class ImageScanner {

    private static final int CFG_ENABLE = 0;
    private static final Map<Integer, BarcodeFormat> TYPES = new HashMap<Integer, BarcodeFormat>();

    static {
        TYPES.put(8, BarcodeFormat.EAN_8);
        TYPES.put(9, BarcodeFormat.UPC_E);
        TYPES.put(12, BarcodeFormat.UPC_A);
        TYPES.put(13, BarcodeFormat.EAN_13);
        TYPES.put(25, BarcodeFormat.ITF);
        TYPES.put(38, BarcodeFormat.CODABAR);
        TYPES.put(39, BarcodeFormat.CODE_39);
        TYPES.put(64, BarcodeFormat.QR_CODE);
        TYPES.put(93, BarcodeFormat.CODE_93);
        TYPES.put(128, BarcodeFormat.CODE_128);
    }

    private final Set<Integer> enabled = new LinkedHashSet<Integer>(TYPES.keySet());
    private final List<Symbol> results = new ArrayList<Symbol>();

    /** Config 0 (enable) with value 0 turns a symbol type off, 1 on; symbol type 0 means every type. */
    public int setConfig(int symbol, int config, int value) {
        if (config == CFG_ENABLE) {
            Set<Integer> types = symbol == 0 ? TYPES.keySet() : java.util.Collections.singleton(symbol);
            if (value != 0) {
                enabled.addAll(types);
            } else {
                enabled.removeAll(types);
            }
        }
        return 0;
    }

    /** Scans the image's crop; answers how many codes were read (0 or 1 here). */
    public int scanImage(Image image) {
        results.clear();
        if (image.data == null || image.cropWidth == 0 || image.cropHeight == 0 || enabled.isEmpty()) {
            return 0;
        }
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        for (Integer type : enabled) {
            formats.add(TYPES.get(type));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    image.data, image.width, image.height, image.cropX, image.cropY, image.cropWidth, image.cropHeight, false))), hints);
            // zbar hands a code's bytes back read as Shift_JIS; its callers turn them back into UTF-8
            results.add(new Symbol(new String(result.getText().getBytes("UTF-8"), "Shift_JIS")));
        } catch (ReaderException e) {
            return 0;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return results.size();
    }

    public List<Symbol> getResults() {
        return results;
    }
}
