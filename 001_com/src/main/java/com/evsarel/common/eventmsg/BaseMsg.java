package com.evsarel.common.eventmsg;

import com.evsarel.erpsys.common.OptionHelp;

import java.util.List;

/**
 * EventBus message with the answer of an option picker (OptionHelp): which list it came from
 * ({@code urlTag}, an {@link OptionHelp.UrlTag}), the title it was opened with, and the chosen item
 * (single choice) or items (multiple choice).
 */
public class BaseMsg<T> {
    private final OptionHelp.UrlTag urlTag;
    private final String mTitle;
    private final T singleChecked;
    private final List<T> multiSelected;

    public BaseMsg(OptionHelp.UrlTag urlTag, String mTitle, T singleChecked, List<T> multiSelected) {
        this.urlTag = urlTag;
        this.mTitle = mTitle;
        this.singleChecked = singleChecked;
        this.multiSelected = multiSelected;
    }

    public OptionHelp.UrlTag getUrlTag() {
        return urlTag;
    }

    public String getmTitle() {
        return mTitle;
    }

    public T getSingleChecked() {
        return singleChecked;
    }

    public List<T> getMultiSelected() {
        return multiSelected;
    }
}
