/*
 * Bottom sheet offering two choices. The exit button ends the whole process with status 0 through
 * exitProcess, and the cancel button only dismisses the sheet. initArguments looks up the
 * NavController from the activity's host fragment and stores it in navController.
 */
package app.exit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.lifi_home.R
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlin.system.exitProcess

class ExitFragment  : BaseBottomSheetFragment<ExitViewModel>() {

    override fun getViewModelClass(): Class<ExitViewModel> {
        return ExitViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_exit, container, false)
    }

    override fun initArguments() {

        // requireActivity throws if the fragment is not attached. findNavController throws if that
        // id does not lead to a NavHost.
        val mainActivity = this@ExitFragment.requireActivity()

        navController =

            Navigation.findNavController(mainActivity, R.id.main_activity_host_fragment)
    }

    override fun setupUi() {
    }

    override fun observeData() {
    }

    override fun setupViews() {
        // If root is null, the safe calls leave both buttons without listeners.
        root?.findViewById<Button>(R.id.exit_exit_btn)?.setOnClickListener { exitProcess(0) }
        root?.findViewById<Button>(R.id.exit_cancel_btn)?.setOnClickListener{
            this@ExitFragment.dismiss()
        }
    }

    private lateinit var navController: NavController
}
