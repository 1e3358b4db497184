/*
 * Pages through a given list of fragments with FragmentPagerAdapter, using each list index as both
 * page position and default item id.
 */
package com.calbevo.superpower.scan.king.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerAdapterSI(fm: FragmentManager, fragments: MutableList<out Fragment>) : FragmentPagerAdapter(fm) {

    /**
     * The cast does not copy, so later changes to the caller's list show up here.
     */
    private val fragments: MutableList<Fragment> = fragments as MutableList<Fragment>

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


}
