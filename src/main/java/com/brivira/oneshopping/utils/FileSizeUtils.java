/*
 * Adds up the bytes under a path recursively and formats the total in binary units.
 */
package com.brivira.oneshopping.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * Size of a file, or of a folder with everything below it, as "0B", "512B", "12.34KB",
     * "1.50MB" or "2.00GB". A missing path counts as 0B.
     */
    public static String getAutoFileOrFilesSize(String path) {
        long size = getSize(new File(path));
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024 and the division is done in double. For example, 1536
        // bytes gives 1.5, shown as "1.50KB", while 1023 stays "1023B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    private static long getSize(File file) {
        // listFiles is null for anything that is not a readable folder. A plain file then returns
        // its length and anything else returns 0, while a folder sums its children.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
