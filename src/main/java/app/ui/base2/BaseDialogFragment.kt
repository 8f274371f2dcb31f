/*
 * Base dialog fragment that removes the title bar, keeps the soft keyboard hidden, closes on
 * outside taps and sizes its window on start. Subclasses give the layout through getLayoutId;
 * onCreateView inflates it and hands it to bindViews. onViewCreated then calls
 * onDialogViewCreated, setupViews and setupListeners in that order. Width and height default to
 * WRAP_CONTENT and can be overridden.
 */
package app.ui.base2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.torronex.lifi_home.R
import java.util.LinkedList
import java.util.Queue

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    private val stateMap: MutableMap<String, Any> = LinkedHashMap()
    private val pendingActions: Queue<() -> Unit> = LinkedList()
    private var resumed = false
    private fun runPendingActions() {
        try {
            val action = pendingActions.poll()
            if (action != null) {
                action.invoke()
                runPendingActions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Window.requestFeature throws if the window's content is already set; the catch prints
        // the stack trace and lets inflation go on.
        try {
            val dialog = dialog
            if (dialog != null) {

                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

                // Tapping outside the dialog window cancels the dialog.
                dialog.setCanceledOnTouchOutside(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        // a click on the dialog background hides the soft keyboard
        view.setOnClickListener {
            // Taking focus first pulls it from any text field, so the keyboard can be hidden and
            // focus then dropped.
            view.requestFocus()
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }

        bindViews(view)
        return view
    }

    override fun onDestroyView() {
        stateMap.clear()
        pendingActions.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        runPendingActions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingActions.clear()
    }

    override fun onStart() {
        super.onStart()
        try {
            val dialog = dialog
            if (dialog != null) {
                // Runs after super.onStart, which shows the dialog; setLayout applies
                // getDialogWidth() and dialogHeight, so subclass overrides take effect here.
                dialog.window?.setLayout(getDialogWidth(), dialogHeight)
                dialog.window?.setBackgroundDrawableResource(R.drawable.bgr_common_dialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onDialogViewCreated runs before setupViews and setupListeners, so views bound in bindViews
     * are available to all three.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDialogViewCreated()
        setupViews()
        setupListeners()
    }

    /**
     * Defaults to WRAP_CONTENT; a subclass may return MATCH_PARENT or a width in pixels.
     */
    open fun getDialogWidth(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    protected open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun onDialogViewCreated() {
        // for subclass to override if needed
    }

    override fun dismiss() {
        super.dismiss()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun bindViews(view: View)
    abstract fun setupViews()
    abstract fun setupListeners()
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }
}
