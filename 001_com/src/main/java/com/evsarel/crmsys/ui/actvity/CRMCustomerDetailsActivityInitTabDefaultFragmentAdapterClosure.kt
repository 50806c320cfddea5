/*
 * Gives a DefaultFragmentAdapter the fragment at each position of a fixed array; a position
 * outside the array throws.
 */
package com.evsarel.crmsys.ui.actvity

import androidx.fragment.app.Fragment
import com.evsarel.common.adapter.DefaultFragmentAdapter

class CRMCustomerDetailsActivityInitTabDefaultFragmentAdapterClosure(private val fragments: Array<Fragment>) : DefaultFragmentAdapter.FragmentShow {
    override fun getItemFragment(position: Int): Fragment {
        return fragments[position]
    }
}
