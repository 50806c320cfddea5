package com.evsarel.erpsys.ui.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Local search over a loaded list: match(key) keeps the items of sourceData for which matchItem(key, item) holds.
 * Java, so that Kotlin callers may treat sourceData and the result of match as nullable or mutable lists alike.
 */
public abstract class NativeSearch<T> {
    public List<T> sourceData;

    public List<T> match(String key) {
        List<T> result = new ArrayList<>();
        if (sourceData != null) {
            for (T item : sourceData) {
                if (matchItem(key, item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public abstract boolean matchItem(String key, T item);
}
