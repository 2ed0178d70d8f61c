/*
 * Serves the given EventTypePage fragments to a ViewPager2 by position; the count and order are
 * the list's, and each position returns that same fragment instance.
 */
package eventtype

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the smart-service grid, one EventTypePage each. */
class EventTypePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val pages: List<EventTypePage>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
