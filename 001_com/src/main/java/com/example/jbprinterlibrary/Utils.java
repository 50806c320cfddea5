// The jbprinterlibrary module's Utils (missing from the tree): shows a short message.
package com.example.jbprinterlibrary;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
