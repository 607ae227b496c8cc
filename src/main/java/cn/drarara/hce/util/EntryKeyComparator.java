/*
 * Orders map entries by comparing their String keys with compareTo, so buildSignContent emits
 * parameters in a fixed order. The raw compare casts each argument to an entry first.
 */
package cn.drarara.hce.util;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements  Comparator {

    public int compareEntries(Map.Entry<String,Object> e1, Map.Entry<String,Object> e2) {
        String key1 = e1.getKey().toString();
        String key2 = e2.getKey();
        return key1.compareTo(key2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((Map.Entry<String,Object>)o1, (Map.Entry<String,Object>)o2);
    }
}
