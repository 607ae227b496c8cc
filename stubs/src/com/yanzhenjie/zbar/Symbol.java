// Stand-in for a zbar result (com.yanzhenjie.zbar.Symbol): one code read by ImageScanner.
package com.yanzhenjie.zbar;

public class Symbol {

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
