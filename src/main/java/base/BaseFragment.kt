package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the face screens: inflates getLayoutId() (getLayoutRes() in some pages), then
 * initView() (findViews()) finds its views and initListener() (initListeners()) wires them;
 * refreshData() runs each time the page comes to the front. Pages open further pages on the host's
 * back stack (addFragment, replaceFragment) and leave with goBack, or goBackTo a page added under a
 * tag.
 */
abstract class BaseFragment : Fragment() {
    lateinit var rootView: View

    val mRootView: View
        get() = rootView

    open fun getLayoutId(): Int = getLayoutRes()

    open fun getLayoutRes(): Int = 0

    open fun initView() = findViews()

    open fun findViews() {}

    open fun initListener() = initListeners()

    open fun initListeners() {}

    open fun refreshData() {}

    override fun onResume() {
        super.onResume()
        refreshData()
    }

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

    /** Shows [fragment] in [containerId] in place of this page; back brings this page again. */
    fun replaceFragment(containerId: Int, fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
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
