package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the face screens: inflates getLayoutId(), then initView() finds its views and
 * initListener() wires them. Pages open further pages on the host's back stack (addFragment) and
 * leave with goBack, or goBackTo a page added under a tag.
 */
abstract class BaseFragment : Fragment() {
    lateinit var rootView: View

    val mRootView: View
        get() = rootView

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initListener() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(getLayoutId(), container, false)
        initView()
        initListener()
        return rootView
    }

    /** Shows [fragment] in [containerId] above this page; back returns here. */
    @JvmOverloads
    fun addFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
        parentFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun goBack() {
        parentFragmentManager.popBackStack()
    }

    /** Closes the pages above the one added under [tag]. */
    fun goBackTo(tag: String) {
        parentFragmentManager.popBackStack(tag, 0)
    }
}
