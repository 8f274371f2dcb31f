/*
 * Base for rounded bottom sheets backed by a view model. onCreateView runs a fixed sequence:
 * initViewModel, createView, setupListeners, setupUi and setupViews, then starts forwarding view
 * model events when the subclass implements EventListener2. onActivityCreated later calls
 * initArguments and observeData. The protected helpers swap child fragments into a container and
 * push each swap onto the back stack.
 */
package app.ui.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.color2.RoundedBottomSheetFragment
import com.torronex.lifi_home.R
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseBottomSheetFragment<T : BaseViewModel> : RoundedBottomSheetFragment() {

    /**
     * Assigned by initViewModel before createView runs, so createView and the setup hooks may read
     * it; reading it earlier throws.
     */
    open lateinit var viewModel: T
    lateinit var root: View
    abstract fun getViewModelClass(): Class<T>

    /**
     * Read from a dimension resource through requireContext, so it throws if the fragment is not
     * attached.
     */
    override val cornerRadiusBottomSheetDialog: Float
        get() = requireContext().resources.getDimension(R.dimen.demo_sheet_rounded_corner)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        initViewModel()
        root = createView(inflater, container)

        setupListeners()
        setupUi()
        setupViews()
        if (this is EventListener2) {
            // forward view model events to the listener
            lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(object:
                    FlowCollector<ViewModelEvent> {
                    override suspend fun emit(value: ViewModelEvent) {
                        (this@BaseBottomSheetFragment as EventListener2).onEvent(value)
                    }
                })
            }

        }
        return root
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun setupViews()
    abstract fun observeData()
    abstract fun initArguments()
    abstract fun setupUi()
    open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    open fun setupListeners() {}

    protected fun replaceFragment(fragment: Fragment, containerId: Int) {
        childFragmentManager.commit {
            replace(containerId, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Replaces, rather than adds to, the container's content; the tag names the back stack entry,
     * so that entry can later be popped by name.
     */
    protected fun addFragment(fragment: Fragment, containerId: Int, tag: String?) {
        childFragmentManager.commit {
            replace(containerId, fragment)
            addToBackStack(tag)
        }
    }

    /**
     * setCustomAnimations comes before replace because the animations apply only to operations
     * added after it in the transaction.
     */
    protected fun addFragmentWithAnimation(
        fragment: Fragment,
        containerId: Int,
        tag: String?,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
        @AnimRes popEnterAnim: Int,
        @AnimRes popExitAnim: Int
    ) {
        childFragmentManager.commit {
            setCustomAnimations(
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            replace(containerId, fragment)
            addToBackStack(tag)
        }
    }


    open fun getStringResource(id: Int): String {
        return requireContext().resources.getString(id)
    }

    /**
     * Runs after onCreateView, so root and viewModel are ready when initArguments and observeData
     * are called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initArguments()
        observeData()
    }
}
