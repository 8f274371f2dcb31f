/*
 * Drives an add/edit form for an effect. setupListeners links the view model to the parent's
 * EffectStripViewModel and fills the form from effectLiveData. setupUi loads the mode list and any
 * effect to edit, and setupViews attaches the preview and save handlers. Previews send the current
 * colour, speed and mode through viewModel.sendMessage. Save hands the trimmed name and current
 * values to addOrUpdate, and the EffectResult that comes back through onEvent decides whether the
 * sheet closes.
 */
package app.meltetra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.MelteTraBindingImpl
import app.effect2.EffectStripViewModel
import app.effect2.LightEffect
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import color.HsvColor
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.bean.MelteTra
import com.torronex.lifi_home.R
import ui.spinner.MelteTraModeAdapter

/**
 * Adds or edits a DMX effect of a hub strip: name, mode, colour and speed. Every change plays on
 * the strip at once (through the strip tab's EffectStripViewModel); Save stores the effect. An
 * effect to edit comes as JSON under "EffectData".
 */
class AddMelteTraFragment : BaseBottomSheetFragment<AddMelteTraViewModel>(), EventListener2 {
    private lateinit var binding: MelteTraBindingImpl
    private lateinit var titleText: TextView
    private lateinit var nameInput: EditText
    private lateinit var modeSpinner: Spinner
    private lateinit var colorPicker: ColorPicker
    private lateinit var speedBar: SeekBar
    private lateinit var saveButton: TextView

    override fun getViewModelClass(): Class<AddMelteTraViewModel> = AddMelteTraViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_dmx_effect, container, false)
        binding.root.apply {
            titleText = findViewById(R.id.titleText)
            nameInput = findViewById(R.id.edtName)
            modeSpinner = findViewById(R.id.spinnerMode)
            colorPicker = findViewById(R.id.colorPicker)
            speedBar = findViewById(R.id.seekBarSpeed)
            saveButton = findViewById(R.id.btnSave)
        }
        return binding.root
    }

    override fun initArguments() {}

    override fun observeData() {}

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // The sheet must be shown on a fragment's child fragment manager, because
            // requireParentFragment throws otherwise. EffectStripFragment shows it that way, and
            // this lookup then returns the view model held by that fragment.
            viewModel.listener = ViewModelProvider(requireParentFragment()).get(EffectStripViewModel::class.java)
            viewModel.effectLiveData.observe(viewLifecycleOwner) { showEffect(it) }
        }
    }

    override fun setupUi() {
        runSafely {
            modeSpinner.adapter = MelteTraModeAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, viewModel.modes)
            colorPicker.setMode(1)
            // Without EffectData nothing is preselected, and the title is left as inflated.
            val effectData = arguments?.getString("EffectData")
            if (!effectData.isNullOrEmpty()) {
                titleText.text = getString(R.string.edit_effect)
                viewModel.selectEffect(JsonHelper.gson.fromJson(effectData, MelteTra::class.java))
            }
        }
    }

    override fun setupViews() {
        colorPicker.setColorPickerListener(object : ColorPicker.ColorPickerListener {
            override fun onPowerChanged(powerOn: Boolean, fromUser: Boolean) {}

            // Both the live drag and the final pick trigger a preview, but only when the user
            // moved the picker.
            override fun onColorChanged(selectedHSV: FloatArray, fromUser: Boolean) {
                if (fromUser) preview()
            }

            override fun onColorSelected(selectedHSV: FloatArray, fromUser: Boolean) {
                if (fromUser) preview()
            }
        })
        modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Remembers the last position seen, so only a real change of mode triggers a preview.
            private var shown = -1

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first call only shows the initial mode.
                if (shown != -1 && shown != position) preview()
                shown = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        speedBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Speed triggers a preview only when the thumb is released, so dragging does not send
            // a command per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                preview()
            }
        })
        saveButton.setOnSafeClickListener {
            runSafely {
                val name = nameInput.text.toString().trim()
                // Trimming first means a name made only of spaces is rejected too.
                if (name.isEmpty()) {
                    showLongToast(getString(R.string.require_effect_name))
                } else {
                    // Speed is the raw bar progress, the same value that previews send.
                    viewModel.addOrUpdate(name, currentColor(), selectedMode(), speedBar.progress)
                }
            }
        }
    }

    private fun showEffect(melteTra: MelteTra) = runSafely {
        nameInput.setText(melteTra.name)
        // Modes are matched on apiValue; a stored mode not in the list gives -1 and leaves the
        // spinner where it was.
        val position = viewModel.modes.indexOfFirst { it.apiValue == melteTra.mode }
        if (position >= 0) modeSpinner.setSelection(position)
        // The effect keeps its brightness as a percent, the picker its value as 0..1.
        colorPicker.setHueSaturation(melteTra.h * 360f / 255, melteTra.s / 255f)
        colorPicker.setBrightness(melteTra.brightness / 100f)
        // A speed outside the bar's range is clamped by the SeekBar.
        speedBar.progress = melteTra.speed
    }

    private fun currentColor() = HsvColor(colorPicker.h, colorPicker.s, colorPicker.v)

    /**
     * With nothing selected the spinner reports -1, which falls back to the first of
     * viewModel.modes.
     */
    private fun selectedMode(): LightEffect = viewModel.modes[modeSpinner.selectedItemPosition.coerceAtLeast(0)]

    private fun preview() = viewModel.sendMessage(currentColor(), speedBar.progress, selectedMode())

    override fun onEvent(event: Any) = runSafely {
        when (event) {
            EffectResult.Added, EffectResult.Updated -> {
                showLongToast(
                    getString(if (event == EffectResult.Added) R.string.add_effect_success else R.string.update_effect_success)
                )
                // The parent's list reloads before the sheet closes, so it includes the saved
                // effect.
                viewModel.listener?.loadEffects()
                dismiss()
            }
            // Failed and Rejected leave the sheet open with the form intact for another try.
            EffectResult.Failed -> showLongToast(getString(R.string.add_effect_failure))
            EffectResult.Rejected -> showLongToast(getString(R.string.common_retry_message))
        }
    }
}
