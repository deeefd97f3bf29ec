/*
 * Pages a fixed list of fragments in order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible fragment reaches resumed.
 */
package com.quaberex.representative.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomeFragmentVpAdapter(
    private val fragments: MutableList<Fragment>,
    fm: FragmentManager,
    private val titles: List<String>?
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * A null or too-short title list gives null instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
