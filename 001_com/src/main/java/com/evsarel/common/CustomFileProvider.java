package com.evsarel.common;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evsarel.App;

import java.io.File;

public class CustomFileProvider extends FileProvider
{
    /** the provider's authority in AndroidManifest.xml */
    public static final String AUTHORITY = "com.evsarel.erpsys.fileprovider";

    /** App.fileHelper: content:// uri of a local file, to hand to other apps */
    public static class Helper
    {
        public Uri getUriForFile(String path)
        {
            // The file must lie under a path in the provider's XML config, or getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(App.getInstance(), AUTHORITY, new File(path));
        }
    }
}
