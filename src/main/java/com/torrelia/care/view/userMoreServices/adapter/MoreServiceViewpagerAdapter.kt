/*
 * Feeds a ViewPager2 from a fixed list of MoreServiceFragment instances that the caller has
 * already built, so the page count equals the list size.
 */
package com.torrelia.care.view.userMoreServices.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torrelia.care.view.userMoreServices.fragment.MoreServiceFragment

open class MoreServiceViewpagerAdapter(fragmentManager:FragmentManager, lifecycle: Lifecycle,
                                       private val fragments:List<MoreServiceFragment>)
    : FragmentStateAdapter(fragmentManager,lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Hands back the instance held in the list instead of creating a new one.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
