/*
 * Returning false from onClose lets SearchView still clear and collapse itself.
 */
package com.evsarel.common.chat

import androidx.appcompat.widget.SearchView

class BaiduMapActivityOnCreateOptionsMenuClosure2 internal constructor( ) :
    SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        return false
    }
}
