package com.evsarel.common.utils;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file by its extension
 */
public class MIMETypeTool {

    private static final MIMETypeTool instance = new MIMETypeTool();

    private MIMETypeTool() {
    }

    public static MIMETypeTool getInstance() {
        return instance;
    }

    /** e.g. "image/jpeg" for a.jpg; any type when unknown */
    public String getMIMEType(String path) {
        String type = null;
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        }
        return type == null ? "*/*" : type;
    }
}
