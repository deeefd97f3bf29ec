/*
 * Feeds a ViewPager2 from a fixed list of fragments: the page count is the list size and each page
 * gets the fragment at its index.
 */
package com.quaberex.statistical.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StatisicsVpAdapter(fragment: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }
}
