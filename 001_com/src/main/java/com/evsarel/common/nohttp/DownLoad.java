package com.evsarel.common.nohttp;

import android.webkit.MimeTypeMap;

/**
 * Names of downloaded files: the last segment of the address, or a given name, with an extension
 * taken from the MIME type when the name has none.
 */
public class DownLoad {
    private static DownLoad instance;

    public static synchronized DownLoad getInstance() {
        if (instance == null) instance = new DownLoad();
        return instance;
    }

    /** 地址最后一段（去掉 ?查询 和 #片段）作文件名 */
    public String getUrlFlieName(String url) {
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? Integer.toHexString(url.hashCode()) : name;
    }

    /** name 为空时用地址的文件名；没有扩展名时按 mime 补上（图片为 jpg） */
    public String getFileName(String url, String name, String mime) {
        String fileName = name == null || name.isEmpty() ? getUrlFlieName(url) : name;
        if (fileName.indexOf('.') >= 0 || mime == null) return fileName;
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null && (mime.startsWith("image/") || mime.startsWith("img/"))) ext = "jpg";
        return ext == null ? fileName : fileName + "." + ext;
    }
}
