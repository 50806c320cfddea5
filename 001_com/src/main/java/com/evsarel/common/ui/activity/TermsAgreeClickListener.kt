/*
 * Records consent by storing true under " consent_agreement". Readers must use this exact key,
 * leading space included.
 */
package com.evsarel.common.ui.activity

import android.content.DialogInterface
import com.blankj.utilcode.util.SPUtils

class TermsAgreeClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SPUtils.getInstance().put(" consent_agreement", true)
    }
}
