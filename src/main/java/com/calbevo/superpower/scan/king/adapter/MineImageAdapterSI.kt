/*
 * Serves a fixed list of fragments to a pager, with each position indexing the list directly, and
 * the list must be non-null once the pager asks for pages.
 */
package com.calbevo.superpower.scan.king.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MineImageAdapterSI(private val fragmentManager: FragmentManager, private val fragments: MutableList<Fragment>?) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments!![position]
    }

    /**
     * FragmentPagerAdapter tags each stored page with this id, so the tag follows the fragment
     * instance rather than its position.
     */
    override fun getItemId(position: Int): Long {
        return fragments!![position].hashCode().toLong()
    }

}
