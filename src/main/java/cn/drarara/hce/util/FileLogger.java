/*
 * Appends timestamped text to a per-day log file in an HCEEG folder under the directory returned
 * by StoragePaths. writeLog resolves that directory and hands it to writeLogFile. writeLogFile
 * returns the day's file name, or null when the directory or text is blank or an unexpected
 * exception occurs. An IOException while writing is only printed, so the file name is still
 * returned.
 */
package cn.drarara.hce.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogger {

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static int backupCount = 2;


    public static String writeLog(Context context, String message) {
        String filename = StoragePaths.getStorageDir(context);
        return writeLogFile(filename, message);
    }

    private static String writeLogFile(String globalLogRootDir, String text) {
        String result = null;
        if (!StringUtils.isBlank(globalLogRootDir) && !StringUtils.isBlank(text)) {

            try {
                Date now = new Date(System.currentTimeMillis());

                StringBuffer buffer = new StringBuffer();
                // Each entry is a blank-line separator, then the time, then the text.
                buffer.append("\n\n")
                        .append(timeFormat.format(now)).append('\n')
                        .append(text).append('\n')
                ;

                // There is one file per calendar day, named with the yyyy-MM-dd pattern, so
                // entries roll over to a new file at local midnight.
                String todayFileName = "HCE_" + dateFormat.format(now) + "_log.txt";
                result = todayFileName;
                File todayFile = new File(globalLogRootDir + File.separator+ "HCEEG", todayFileName);
                File parentDir = todayFile.getParentFile();

                // The two branches are exclusive. A missing folder is created. When the folder
                // already exists, a file of 1 MiB or more is deleted so that this entry starts a
                // fresh file.
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                } else if (todayFile.length() >= 1024 * 1024) { // 1M
                    todayFile.delete();
                }

                FileWriter writer = null;
                BufferedWriter bw = null;
                try {
                    // Append mode keeps the day's earlier entries.
                    writer = new FileWriter(todayFile, true);
                    bw = new BufferedWriter(writer);
                    bw.write(buffer.toString());
                    bw.newLine();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    // Closing the BufferedWriter flushes it. The separate FileWriter close also
                    // covers the case where the wrapper was never created.
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("SdcardLog", "an error occured while writing file...", e);
                result = null;
            }
        }

        return result;
    }
}
