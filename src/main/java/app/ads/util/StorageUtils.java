/*
 * Reports storage space through StatFs: available and total bytes for the internal data directory
 * and for external storage, plus a check of the external storage state. formatSize scales a byte
 * count by the largest power of 1024 it exceeds. The external-size methods return ERROR on any
 * failure, while the internal ones let exceptions propagate.
 */
package app.ads.util;

import android.os.Environment;
import android.os.StatFs;

import app.browser.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 存储空间工具类
 */
public class StorageUtils {

    /**
     * A -1 sentinel returned by the external-size methods. Check for it before formatting, because
     * formatSize(-1) simply returns "-1".
     */
    static final int ERROR = -1;

    /**
     * Compares the external storage state with the expected state
     */
    public static boolean externalMemoryAvailable() {
        // True only when the state string exactly equals the expected value; UpdateExternCard
        // depends on this check.
        return Environment.getExternalStorageState().equals(StringDecoder.decode(""));
    }

    /**
     * Returns the available internal memory
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Bytes are available blocks times block size, both held as long, so large volumes do not
        // overflow. For example, 1,000,000 blocks of 4096 bytes give 4,096,000,000.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Returns the total internal memory
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Returns the available external memory
     */
    public static long getAvailableExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }

    /**
     * Returns the total external memory
     */
    public static long getTotalExternalMemorySize() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return ERROR;
        }
    }





    /**
     * Returns the size scaled to the largest fitting power of 1024
     */
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    /**
     * Returns the size scaled to the largest fitting power of 1024,
     * formatted with the pattern chosen by groupingUsed
     */
    public static String formatSize(long size, int groupingUsed) {
        String result = "";
        try {
            // The thresholds are strict, so exactly 1024 bytes stays a plain number and exactly 1
            // GiB falls into the MiB branch as 1024. For example, 1536 exceeds 1024 and is divided
            // to 1.5 before formatting.
            if (size > 1024 * 1024 * 1024) {
                double d = (double) size / (1024 * 1024 * 1024);
                result = format(d, groupingUsed);
                result += "";
            } else if (size > 1024 * 1024) {
                double d = (double) size / (1024 * 1024);
                result = format(d, groupingUsed);
                result += "";
            } else if (size > 1024) {
                double d = (double) size / 1024;
                result = format(d, groupingUsed);
                result += "";
            } else {
                // Sizes up to 1024, including 0 and the negative ERROR, are returned unscaled and
                // without a pattern.
                result = size + "";
            }
        } catch (Exception e) {
            return "";
        }
        return result;

    }

    /**
     * groupingUsed equal to 1 selects the first decoded pattern, and any other value selects the
     * second; a new DecimalFormat is built on every call.
     */
    public static String format(double d, int groupingUsed){
        DecimalFormat format;
        if (groupingUsed == 1) {
            format = new DecimalFormat(StringDecoder.decode(""));
        } else {
            format = new DecimalFormat(StringDecoder.decode(""));
        }
        return format.format(d);
    }

}
