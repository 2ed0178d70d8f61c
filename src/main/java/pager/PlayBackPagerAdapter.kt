package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import multiscreen.MultiscreenVideoFragment

/**
 * The pages of a multi-channel screen, one MultiscreenVideoFragment each. Pages can be handed over
 * one by one (updatePage) or all at once (setFragmentList / updateFragments).
 */
class PlayBackPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<MultiscreenVideoFragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }

    /** Adds the page when it is new, else redraws it. */
    fun updatePage(fragment: MultiscreenVideoFragment) {
        val index = fragments.indexOf(fragment)
        if (index == -1) {
            fragments.add(fragment)
            notifyItemInserted(fragments.size - 1)
        } else {
            notifyItemChanged(index)
        }
    }

    fun setFragmentList(list: List<MultiscreenVideoFragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    fun updateFragments(list: List<MultiscreenVideoFragment>) = setFragmentList(list)

    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }

    fun release() = clearFragments()
}
