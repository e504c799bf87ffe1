/*
 * Turns a byte count into text through ConvertUtils, stepping units by 1024 with two decimals:
 * 1536 bytes becomes 1.50KB.
 */
package com.selrorio;

import com.blankj.utilcode.util.ConvertUtils;

/** Sizes of the junk groups and files as text: the fitting unit, two decimals. */
public final class FileSizeFormatter {
    private FileSizeFormatter() {
    }

    public static String formatFileSize(long bytes) {
        return ConvertUtils.byte2FitMemorySize(bytes, 2);
    }
}
