// Stand-in for Android-AlertView's OnItemClickListener (not served): o is the AlertView, position -1 is cancel.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
