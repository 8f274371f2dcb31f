/*
 * Base for a bottom sheet with square corners whose content container is stretched to the display
 * height. onCreateView obtains the view model, builds the view and sets the container height. It
 * then calls setupUi, setupListeners and observeData before forwarding view model events to an
 * EventListener2 subclass. onActivityCreated follows with initArguments and setupViews, and child
 * fragments are swapped into a container through the back stack.
 */
package app.ui.base2

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.color2.RoundedBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseBottomSheetFragmentFullScreen<T : BaseViewModel> : RoundedBottomSheetFragment() {

    protected lateinit var viewModel: T
    lateinit var root: View
    private var currentFragment: Fragment? = null
    abstract fun getViewModelClass(): Class<T>
    /**
     * Id of a ViewGroup inside the view returned by createView; onCreateView looks it up there to
     * set its height.
     */
    abstract val containerId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        viewModel = ViewModelProvider(this).get(getViewModelClass())
        root = createView(inflater, container)
        // stretch the content container to the full screen height
        val layoutParams = root.findViewById<ViewGroup>(containerId).layoutParams
        // If containerId is missing from root, findViewById returns null and this line throws.
        layoutParams.height = screenHeight
        setupUi()
        setupListeners()
        // observeData runs here, before initArguments in onActivityCreated, so observers must not
        // depend on arguments read there.
        observeData()
        if (this is EventListener2) {
            // forward view model events to the listener
            lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(object:
                    FlowCollector<ViewModelEvent> {
                    override suspend fun emit(value: ViewModelEvent) {
                        (this@BaseBottomSheetFragmentFullScreen as EventListener2).onEvent(value)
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

    abstract fun setupListeners()
    open fun setupUi(){}
    protected fun replaceFragment(fragment: Fragment, containerId: Int) {
        currentFragment = fragment
        childFragmentManager.commit {
            replace(containerId, fragment)
            addToBackStack(null)
        }
    }


    /**
     * The tag identifies the fragment for later lookup, while the back stack entry itself stays
     * unnamed.
     */
    protected fun replaceViewContentWith(
        fragment: Fragment,
        containerId: Int,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
        @AnimRes popEnterAnim: Int,
        @AnimRes popExitAnim: Int,
        tag: String? = null
    ) {
        currentFragment = fragment
        childFragmentManager.commit {
            setCustomAnimations(
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            replace(containerId, fragment, tag)
            addToBackStack(null)
        }
    }

    open fun getStringResource(id: Int): String {
        return requireContext().resources.getString(id)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initArguments()
        setupViews()
    }

    override val cornerRadiusBottomSheetDialog: Float
        get() = 0f

    /**
     * runOnUiThread runs the toast at once on the main thread, or posts it there when called from
     * another thread.
     */
    open fun showToast(id: Int) {
        requireActivity().runOnUiThread {
            Toast.makeText(context, getStringResource(id), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Display.getSize fills the point with the display's width and height in pixels; y is the
     * height used for the container.
     */
    private val screenHeight: Int
        get() {
            val point = Point()
            val windowManager = requireActivity().windowManager
            windowManager.defaultDisplay.getSize(point)
            return point.y
        }
}
