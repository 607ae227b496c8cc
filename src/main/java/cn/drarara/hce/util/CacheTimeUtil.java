/*
 * Static helpers that measure the time elapsed from a stored timestamp to the device clock, in
 * days, seconds or milliseconds, and share date patterns for formatting and parsing cached times.
 * The methods that parse a string return 0 when the text does not parse.
 */
package cn.drarara.hce.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheTimeUtil {
    public static SimpleDateFormat monthFormat=new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat dayFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A 14-digit year-to-second stamp with no separators, used by currentCompactTime, by
     * millisSince(String) and by HceDataHelper when it parses a key's own time.
     */
    public static SimpleDateFormat compactFormat=new SimpleDateFormat("yyyyMMddHHmmss");
    public static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long daysSince(String time){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long days=0;
        try {
            Date oldDate = df.parse(time);
            long cDate = new Date(System.currentTimeMillis()).getTime();
            long yDate = oldDate.getTime();

            // Integer division truncates toward zero, so 36 hours elapsed gives 1 day, and minus
            // 36 hours gives -1.
            days=(cDate - yDate)/(1000 * 60 * 60 * 24);
        }catch (Exception e){
        }
        return days;
    }

    public static long secondsSince(long pretime){
        long  secDiff = 0;
        try {
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - pretime;
            // The seconds are truncated, so 1999 ms gives 1. A pretime in the future gives a
            // negative value, and getValidHceKey then takes its absolute size.
            secDiff = diff / 1000;
            Log.e("cap_hce_date","currentTime="+currentTime+" > diff="+diff+" > secDiff="+secDiff);
        }catch (Exception e){
        }
        return secDiff;
    }

    public static String currentCompactTime(){
        return compactFormat.format(new Date(System.currentTimeMillis()));
    }

    public static long millisSince(String compactTime){
        long diff=0;
        try {
            Date oldDate =compactFormat.parse(compactTime);
            long  pre = oldDate.getTime();
            diff = System.currentTimeMillis() - pre;
        }catch (Exception e){
        }
        return diff;
    }

    public static long millisSince(long preTime){
        long diff=0;
        try {
            diff = System.currentTimeMillis() - preTime;
        }catch (Exception e){
        }
        return diff;
    }
}
