/*
 * Holds shared path and tag constants for the app. The three path fields are built once at class
 * load from the external storage root, joined with File.separator, and the two directory paths end
 * in a separator so a file name can be appended directly.
 */
package com.evsarel;

import android.os.Environment;

import java.io.File;

public class StringTag
{
    public final static String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "示例文件下载" + File.separator;
    public final static String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "示例存照" + File.separator;

    static
    {
        String cache = downloadDir + "SXWebDown" + File.separator;
        String sxDbPath = File.separator + "sxdb";
    }

    public static String pathOverride;
    public static String loginKey = "care_im_login";
    public static String debugTag = "示例debug";
    /**
     * This is a file path rather than a directory, so it has no trailing separator.
     */
    public final static String deviceInfoPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "sxsys" + File.separator + "deviceInfor.sysinfo";

}
