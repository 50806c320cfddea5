package com.evsarel.erpsys.common;

import android.content.Context;
import android.content.Intent;

import com.evsarel.erpsys.ui.activity.SceneOptionActivity;

/**
 * Opens the indoor / outdoor scene picker ({@link SceneOptionActivity}: topics, then the scenes of a topic); the choice
 * comes back on the EventBus as an Intent with extras urlTag (this UrlTag) and selected_data (topic -> its chosen scenes).
 */
public class OptionHelpSorScene {

    /** 内景 / 外景 */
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

    public Intent build() {
        return new Intent(context, SceneOptionActivity.class).putExtra("urlTag", urlTag);
    }
}
