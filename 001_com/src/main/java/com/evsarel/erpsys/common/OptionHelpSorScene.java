package com.evsarel.erpsys.common;

import android.content.Context;
import android.content.Intent;

/**
 * The intent of the indoor / outdoor scene picker (the ShopFragment two-pane list, extra "urlTag"); the picker
 * answers with an Intent on the EventBus carrying urlTag and the chosen scenes as "selected_data".
 */
public class OptionHelpSorScene {

    public enum UrlTag {
        INDOOR_SETTING, OUTDOOR_SETTING
    }

    private final Context context;
    private UrlTag urlTag;

    public OptionHelpSorScene(Context context) {
        this.context = context;
    }

    public void setUrlTag(UrlTag urlTag) {
        this.urlTag = urlTag;
    }

    /** Its screen is not in the app yet (the scene fragments wait in ui/fragment): the intent names no activity. */
    public Intent build() {
        return new Intent().setPackage(context.getPackageName()).putExtra("urlTag", urlTag);
    }
}
