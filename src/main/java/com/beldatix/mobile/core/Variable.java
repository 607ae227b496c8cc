/*
 * Typed key-value store where each read passes the default that is returned for a missing key.
 */
package com.beldatix.mobile.core;

/**
 * 键值存储：按名称保存和读取简单类型的值，读取时键不存在则返回给定的默认值。
 */
public interface Variable {

    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    boolean getBoolean(String key, boolean defValue);

    void putString(String key, String value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    /**
     * The short get and put overloads cover String, int and boolean only; long values go through
     * getLong and putLong.
     */
    String get(String key, String defValue);

    int get(String key, int defValue);

    boolean get(String key, boolean defValue);

    void put(String key, String value);

    void put(String key, int value);

    void put(String key, boolean value);
}
