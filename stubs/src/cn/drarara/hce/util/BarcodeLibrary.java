// Stand-in for the Supwisdom native barcode library that the phone loads through JNA (it can't be had): no library is loaded, so every encoding fails.
package cn.drarara.hce.util;

import com.sun.jna.ptr.IntByReference;

public interface BarcodeLibrary {

    BarcodeLibrary INSTANCE = new BarcodeLibrary() {
        @Override
        public int sp_barcode_encode(String customerCode, String gid, String outId, String feetype, int fee, String rkey,
                                     String pkey, String dkey, String extra, String pseed, String seed32, int flag,
                                     byte[] barcode, IntByReference barcodeLength) {
            return -1;
        }
    };

    /** Writes the barcode and its length; 0 on success. */
    int sp_barcode_encode(String customerCode, String gid, String outId, String feetype, int fee, String rkey, String pkey,
                          String dkey, String extra, String pseed, String seed32, int flag, byte[] barcode,
                          IntByReference barcodeLength);
}
