package app.ui.base2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.runSafely

/**
 * Base Fragment Class for MVVM architecture
 * 
 * This class provides a common structure for fragments following the MVVM pattern.
 * It includes ViewModel initialization, observer setup, and common lifecycle methods.
 * 
 * @param T The type of ViewModel that extends BaseViewModel
 */
abstract class BaseFragment<T : BaseViewModel> : Fragment() {

    // MARK: - Properties
    lateinit var viewModel: T

    // MARK: - Abstract Methods
    /**
     * Get the ViewModel class for this fragment
     */
    abstract fun getViewModelClass(): Class<T>

    /**
     * Create the root view for the fragment
     * @param inflater LayoutInflater for inflating the view
     * @param container ViewGroup container
     * @return The root view of the fragment
     */
    abstract fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Initialize UI elements
     */
    abstract fun initViews()

    /**
     * Load data from intent or arguments
     */
    abstract fun initArguments()

    /**
     * Setup observers
     */
    abstract fun observeData()

    /**
     * Load initial data from ViewModel
     */
    abstract fun loadData()
    
    // MARK: - Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initArguments then loadData run once the view is in its container, so they can use the
     * binding, the view model and the activity's nav hosts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        loadData()
    }

    /**
     * ViewModelProvider(this) returns the same instance for this fragment on every view
     * recreation, so re-assigning viewModel here keeps its state.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[getViewModelClass()]

        // Inflate rootView
        root = createRootView(inflater, container)

        // Hook sau khi tạo rootView
        onRootCreated()

        // Khởi chạy flow view
        initViews()
        // Runs after initViews, so observers can touch views that are already set up.
        observeData()

        // Only subclasses implementing EventListener2 collect events. Collection pauses below
        // STARTED and runs in the view's lifecycleScope, so it ends with the view. The
        // channel-backed flow hands each event to exactly one collector.
        if (this is EventListener2) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect {
                    onEvent(it)
                }
            }
        }

        return root
    }

    /**
     * Hook called after rootView is created.
     */
    open fun onRootCreated() {}

    /**
     * Optional setup hook for subclasses.
     */
    open fun onSetup() {}

    // MARK: - Common Functionality
    /**
     * Hide the current keyboard
     */
    open fun hideKeyboard() {
        runSafely {
            // When the fragment is not attached, context is null and this cast throws instead of
            // returning.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
        }
    }

    // MARK: - Resources
    /**
     * Get string resource by ID
     * @param resId String resource ID
     * @return String value
     */
    open fun resolveString(resId: Int): String {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return requireContext().resources.getString(resId)
    }

    /**
     * Show long toast from resource
     * @param resId String resource ID
     */
    open fun showLongToastRes(resId: Int) {
        runSafely {
            // Ensure call on UI thread
            requireActivity().runOnUiThread {
            // runOnUiThread runs at once on the main thread and posts otherwise; requireActivity
            // throws when detached.
            Toast.makeText(activity, resolveString(resId), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Show long toast with string message
     * @param message String message to display
     */
    open fun showLongToast(message: String) {
        runSafely {
            requireActivity().runOnUiThread {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Show short toast from resource
     * @param resId String resource ID
     */
    open fun showShortToastRes(resId: Int) {
        runSafely {
            requireActivity().runOnUiThread {
                Toast.makeText(activity, resolveString(resId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // MARK: - Fields
    lateinit var root: View
}
