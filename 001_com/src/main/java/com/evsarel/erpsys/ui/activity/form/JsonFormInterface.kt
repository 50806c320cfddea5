/*
 * Read-only access to parsed form items, which may be null.
 */
package com.evsarel.erpsys.ui.activity.form

import com.evsarel.erpsys.ui.activity.optin.JSONobj

interface JsonFormInterface {
    val items: List<JSONobj>?
}
