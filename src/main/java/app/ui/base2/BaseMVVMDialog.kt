/*
 * Provides a base dialog fragment that builds its view model, collects its events when the
 * subclass is an EventListener2, inflates a layout and hands it to the subclass, then sizes and
 * styles the window once started. Control runs through onCreate (style), onCreateView (window
 * flags, view model, onViewModelReady, event collection, inflation, bindViews), onViewCreated
 * (onViewCreatedHook, initViews, observeData) and onStart (layout and background). A queue of
 * pending actions is drained only from onResume, and is emptied when state is saved or the view is
 * destroyed. isResumed is true between onResume and onPause.
 */
package app.ui.base2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torronex.lifi_home.R
import java.util.LinkedList
import java.util.Queue

@Suppress("SpellCheckingInspection")
abstract class BaseMVVMDialog<T : BaseViewModel> : AppCompatDialogFragment() {
    // --- Required ---
    abstract fun getLayoutRes(): Int
    abstract fun bindViews(view: View)
    abstract fun initViews()
    abstract fun observeData()
    abstract fun getViewModelClass(): Class<T>

    private var isResumed = false
    lateinit var viewModel: T

    private val extras = mutableMapOf<String, Any>()

    private val pendingActions: Queue<() -> Unit> = LinkedList()

    /*************************************************************************/
    /* Lifecycle Section                                                    */
    /*************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set ahead of super.onCreate, before the dialog is created, so the no-title
        // style and theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requestFeature throws if content was already added to the window; the catch prints the
        // error and lets view creation go on.
        try {
            dialog?.run {
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                setCanceledOnTouchOutside(true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The view model is scoped to this dialog fragment, so it is kept across configuration
        // changes.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        onViewModelReady()
        // Collection runs in the fragment's lifecycleScope rather than a view lifecycle. It pauses
        // below STARTED and ends when the fragment is destroyed. The channel-backed flow hands
        // each event to one collector only.
        if (this is EventListener2) {
            lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect {
                    onEvent(it)
                }
            }
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(getLayoutRes(), container, false)
        view.setOnClickListener {
            // Tapping outside the inputs clears focus and hides the keyboard
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
        bindViews(view)
        return view
    }

    /**
     * Clearing the map and the queue here means a recreated view starts with no extras and no
     * leftover actions.
     */
    override fun onDestroyView() {
        extras.clear()
        pendingActions.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Runs only after resume, so queued actions never touch a dialog that is not in the
        // foreground.
        runPendingActions() // ✅ chỉ chạy sau resume
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Actions still queued when state is saved are dropped, not replayed after restoration.
        pendingActions.clear()
    }

    /*************************************************************************/
    /* End of Lifecycle Section                                              */
    /*************************************************************************/
    /*************************************************************************/
    /* Optional hooks                                                       */
    /*************************************************************************/
    open fun onViewModelReady() {}
    open fun onViewCreatedHook() {}
    /*************************************************************************/
    /* End of Optional hooks Section                                              */
    /*************************************************************************/

    override fun onStart() {
        super.onStart()
        try {
            dialog?.run {
                // Width and height come from the overridable getters, WRAP_CONTENT by default, and
                // are applied after the dialog exists.
                window?.setLayout(getDialogWidth(), getDialogHeight())
                window?.setBackgroundDrawableResource(R.drawable.bgr_common_dialog)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedHook()
        initViews()
        observeData()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Size dialog
     */
    open fun getDialogWidth(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    /**
     * Size dialog
     */
    protected open fun getDialogHeight(): Int {
        return LayoutParams.WRAP_CONTENT
    }

    /**
     * Polls one action, runs it, then recurses until poll returns null. If an action throws,
     * draining stops and the actions still in the queue wait for the next onResume.
     */
    private fun runPendingActions() {
        try {
            pendingActions.poll()?.let { action ->
                action() // chạy tiếp theo
                runPendingActions() // đệ quy tới hết
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
