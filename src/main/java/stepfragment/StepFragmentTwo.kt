/*
 * Shows the Wi-Fi network the phone is on and keeps the activity's shared state in step with it.
 * Each SSID that DataManager publishes goes into the view model's label, and the password saved
 * for that SSID (if any) fills the field. Every edit of the field then writes the trimmed text
 * into the view model's name. The observers write to the view model, so it must already be the
 * activity's instance that initViews sets.
 */
package stepfragment

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.PrefsCache
import app.common.runSafely
import app.databinding.AddDeviceWifiBinding
import app.ui.base2.BaseFragment
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import filter.state.FilterItemState

/**
 * Second EZ step: the Wi-Fi network the phone is on (the devices join the same one) and its
 * password. Both go into the activity's shared state: the SSID as label, the password as name.
 */
class StepFragmentTwo : BaseFragment<FilterItemState>() {
    private lateinit var binding: AddDeviceWifiBinding
    private lateinit var ssidText: TextView
    private lateinit var passwordField: EditText

    override fun getViewModelClass(): Class<FilterItemState> = FilterItemState::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adddevicescene_addez_choosewifi, container, false)
        ssidText = binding.root.findViewById(R.id.adddevicescene_addez_choosewifi_ssid)
        passwordField = binding.root.findViewById(R.id.adddevicescene_addez_choosewifi_password)
        return binding.root
    }

    override fun initArguments() {}

    override fun loadData() {}

    override fun initViews() {
        // Scoped to the activity, so the other EZ steps read the same label and name this step
        // writes.
        viewModel = ViewModelProvider(requireActivity())[getViewModelClass()]
    }

    override fun observeData() {
        runSafely {
            // Bound to the view's lifecycle. Each new SSID re-runs showNetwork and replaces
            // whatever password was typed.
            DataManager.getInstance().ssidLiveData.observe(viewLifecycleOwner) { ssid ->
                runSafely { showNetwork(ssid) }
            }
            passwordField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Once this watcher is attached, the setText in showNetwork also fires it. A
                    // saved password therefore reaches name without any typing.
                    viewModel.name = s?.toString()?.trim()
                }
            })
        }
    }

    /** Shows the phone's network and the password saved for it, if any. */
    private fun showNetwork(ssid: String?) {
        viewModel.label = ssid
        // A null SSID shows the no-Wi-Fi text, while label stays null.
        ssidText.text = ssid ?: getString(R.string.there_is_no_wifi)
        val saved = PrefsCache.getInstance().ssidList.firstOrNull { it.ssid == ssid }
        // With no saved entry the field is cleared, and the watcher then sets name to an empty
        // string.
        passwordField.setText(saved?.password ?: "")
    }
}
