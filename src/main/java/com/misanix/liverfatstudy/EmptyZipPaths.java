/*
 * Holds the fixed path of an empty.zip file in the app's file directory.
 */
package com.misanix.liverfatstudy;

import com.misanix.common.utils.FileUtils;
import com.misanix.common.utils.Utils;

public class EmptyZipPaths {
    public static final String emptyZipPath = FileUtils.getFilePath(Utils.getApp()) + "empty.zip";
}
