/*
 * Shows a bottom sheet for creating or editing a lighting effect, drawing its steps as a line
 * chart over a colour-gradient background. setupUi reads an optional "EffectData" JSON argument
 * and passes the parsed Effect, or null, to the view model; a null effect selects create mode.
 * setupListeners takes two listener view models from the parent fragment and observes the steps
 * LiveData, redrawing the chart and background on each non-empty list. Save checks the name, locks
 * the button behind a progress spinner and calls saveEffect. The result comes back through onEvent
 * as a SaveOutcome, which unlocks the button and closes the sheet on success.
 */
package app.addeffect

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseBottomSheetFragment
import app.ui.base2.EventListener2
import app.chart.CombinedChartRenderer as EffectChartRenderer
import color.HsvColor
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.app.ui.fenviren.effect.DeviceEffectListener
import com.torronex.app.ui.groupscene.effect.EffectViewModel
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.formatDuration
import app.common.runSafely
import app.common.showLongToast
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import app.databinding.AbstractChartBinding
import app.effect.edit.EffectListFragment
import app.util2.setOnSafeClickListener

class AddEffectFragment : BaseBottomSheetFragment<AddEffectViewModel>(), EventListener2 {
    /**
     * Assigned in createView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractChartBinding

    override fun getViewModelClass() = AddEffectViewModel::class.java

    companion object {}

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_common_add_effect,
            parent,
            false
        )
        return binding.root
    }

    override fun initArguments() {
    }

    override fun setupViews() {

        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // editMode becomes true as soon as the name has non-blank text. postValue delivers
                // the value asynchronously on the main thread.
                viewModel.editMode.postValue(!binding.edtName.text.isNullOrBlank())
            }

        })

        // Shown through childFragmentManager, so the list sheet is owned by this fragment and goes
        // away with it.
        binding.commonAddEffectAddActionBtn.setOnSafeClickListener {
            EffectListFragment().show(
                childFragmentManager,
                "ActionListFragment"
            )
        }

        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // Trimming rejects a name of only spaces: "   " becomes "" and shows the toast
                // instead of saving.
                val effectName = binding.edtName.text.toString().trim()
                if (effectName.isEmpty()) {
                    showLongToast(getString(R.string.require_effect_name))
                } else {
                    // The progress state and isClickable = false stay in place until onEvent calls
                    // resetSaveButton, so repeated taps during a save do not call saveEffect
                    // again.
                    showSaveProgress()
                    viewModel.saveEffect(effectName)
                }
            }
        }
    }

    private fun showSaveProgress() {
        runSafely {
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }

    override fun observeData() {
    }

    override fun setupUi() {
        runSafely {
            // The button is bound to this fragment's lifecycle before any showProgress or
            // hideProgress call on it.
            bindProgressButton(binding.btnSave)
            binding.btnSave.attachTextChangeAnimator()
            var bundle = arguments
            var effectData = bundle?.getString("EffectData")
            var effect: Effect? = null
            // A missing or empty argument means create mode. Either way setEffect runs, so the
            // view model always gets an explicit effect or null.
            if (!effectData.isNullOrEmpty()) {
                effect = JsonHelper.gson.fromJson(effectData, Effect::class.java)
                viewModel.setEffect(effect)
            } else {
                viewModel.setEffect(null)
            }
            binding.lifecycleOwner = activity
            if (effect != null) {
                binding.titleText.text = getString(R.string.edit_effect)
                binding.btnSave.text = getString(R.string.edit_effect)
                // Setting the text fires the TextWatcher above, so editMode turns true for a named
                // effect being edited.
                binding.edtName.setText(effect.name)
            } else {
                binding.titleText.text = getString(R.string.add_new_effect)
                binding.btnSave.text = getString(R.string.create_effect)
            }
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // Both objects come from the parent fragment's ViewModelProvider, so they are the
            // parent's shared instances. requireParentFragment throws if this sheet is not hosted
            // by a fragment.
            viewModel.groupListener =
                ViewModelProvider(requireParentFragment()).get(EffectViewModel::class.java)
            viewModel.deviceListener =
                ViewModelProvider(requireParentFragment()).get(DeviceEffectListener::class.java)
            viewModel.steps.observe(viewLifecycleOwner) { steps ->
                runSafely {
                    // An empty list leaves the previous chart and duration unchanged.
                    if (steps.isNotEmpty()) {
                        // The last step's tmpTime is shown as the total duration of the effect.
                        binding.durationText.text = formatDuration(
                            steps[steps.size - 1].tmpTime.toLong()
                        )
                        // saving is true only when there are more than two steps: 3 steps gives
                        // true, 2 steps gives false.
                        viewModel.saving.postValue(steps.size > 2)
                        binding.chart.setTouchEnabled(false)

                        // enable scaling and dragging
                        binding.chart.isDragEnabled = true
                        binding.chart.setScaleEnabled(true)
                        binding.chart.setPinchZoom(false)

                        binding.chart.xAxis.setDrawGridLines(false)
                        binding.chart.setDrawGridBackground(false)

                        binding.chart.xAxis.setDrawAxisLine(false)
                        binding.chart.axisLeft.setDrawAxisLine(false)
                        binding.chart.axisLeft.setDrawGridLines(false)
                        binding.chart.axisRight.setDrawAxisLine(false)

                        binding.chart.setMaxHighlightDistance(200f)
                        binding.chart.setViewPortOffsets(0f, 0f, 0f, 0f)
                        binding.chart.setBackgroundColor(Color.TRANSPARENT)
                        binding.chart.setDrawGridBackground(false)
                        // The background is rebuilt on every emission, so its gradient follows the
                        // current steps.
                        binding.chart.background = buildBackground(steps)
                        applyChart(steps)
                    }
                }
            }
        }
    }

    private fun applyChart(steps: List<EffectStep>) {
        binding.chart.description = null
        val combinedData = CombinedData()

        val data = buildChartData(steps)
        // CombinedData keeps one data object per chart type, so the step line and the scatter
        // points are drawn together.
        combinedData.setData(
            data
        )
        combinedData.setData(
            buildScatterData()
        )

        binding.chart.data = combinedData
        binding.chart.isAutoScaleMinMaxEnabled = false
        binding.chart.setScaleEnabled(false)
        // The default renderer is replaced after the data is set, so the custom renderer draws
        // both data types.
        binding.chart.renderer = EffectChartRenderer(
            binding.chart,
            binding.chart.animator,
            binding.chart.viewPortHandler
        )
        // The axis fields are set directly to fixed ranges. X runs 0..100 to match buildEntries,
        // which spreads steps over 0..100. Y runs 0..60, leaving room above the highest point of
        // 50.
        binding.chart.xAxis.mAxisMinimum = 0f
        binding.chart.xAxis.mAxisMaximum = 100f
        binding.chart.axisLeft.mAxisMinimum = 0f
        binding.chart.axisLeft.mAxisMaximum = 60f
        binding.chart.axisRight.isEnabled = false
        binding.chart.setVisibleXRange(0f, 100f)
        binding.chart.setVisibleYRange(0f, 60f, binding.chart.axisLeft.axisDependency)
        binding.chart.setExtraOffsets(0f, 0f, 0f, 0f)
        binding.chart.legend.isEnabled = false
        binding.chart.invalidate()
    }

    /**
     * Two layers are used. linear2 spreads the step colours left to right, and linear1 fades from
     * transparent at the top to black at the bottom. LayerDrawable draws linear1 last, so the dark
     * fade sits over the colours.
     */
    private fun buildBackground(steps: List<EffectStep>): Drawable {
        //region draw background
        val linear1 = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0x00ffffff, 0xff000000.toInt())
        )
        val intArray = IntArray(steps.size)
        var idx = 0
        for (es in steps) {
            // HSV colours use full value 255 and temperature colours use a fixed 100, so the
            // gradient ignores brightness. A step in any other mode keeps 0, which is transparent.
            if (es.lightMode == 0) {
                intArray[idx] = HsvColor(
                    (es.h!!.toInt()),
                    (es.s!!.toInt()),
                    255
                ).toColor()
            } else if (es.lightMode == 1) {
                intArray[idx] =
                    TempColorPicker.colorForTemperature(
                        es.kTemp.toInt(),
                        100
                    )
            }
            idx++
        }

        val linear2 = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            if (intArray.size == 1) intArrayOf(intArray[0], intArray[0]) else intArray
        )
        linear1.cornerRadius = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f)
        linear2.cornerRadius = com.github.mikephil.charting.utils.Utils.convertDpToPixel(10f)
        return LayerDrawable(arrayOf(linear2, linear1))
        //endregion
    }

    /**
     * Returns one circle colour per step in mode 0 or 1. Steps in other modes add nothing, so this
     * list can be shorter than the entries.
     */
    private fun collectColors(steps: List<EffectStep>): ArrayList<Int> {
        val colors = ArrayList<Int>()
        runSafely {
            for (es in steps) {
                if (es.lightMode == 0) {
                    colors.add(
                        HsvColor(
                            (es.h!!.toInt()),
                            (es.s!!.toInt()),
                            (es.brightness!!.toInt() * 2.55).toInt()
                        ).toColor()
                    )
                } else if (es.lightMode == 1) {
                    colors.add(
                        TempColorPicker.colorForTemperature(
                            es.kTemp.toInt(),
                            es.brightness.toInt()
                        )
                    )
                }
            }
        }
        return colors
    }

    private fun buildEntries(steps: List<EffectStep>): ArrayList<Entry> {
        val entries = ArrayList<Entry>()
        runSafely {
            // Spacing between points: 5 steps gives p = 25, so x = 0, 25, 50, 75, 100. With one
            // step p is float Infinity, and the only entry still sits at x = 0.
            val p = 100f / (steps.size - 1)
            var f = 0f
            for (es in steps) {
                val entry = Entry()
                entry.x = f
                if (es.lightMode == 0) {
                    // y = brightness * 50 / 255, so 255 maps to 50 and 128 to about 25.1. A step
                    // in any other mode keeps y at 0.
                    entry.y = es.brightness.toInt() * 50f / 255
                } else if (es.lightMode == 1) {
                    entry.y = es.brightness.toInt() * 50f / 255
                }
                // Each point carries its EffectStep as data.
                entry.data = es
                entries.add(entry)
                f += p
            }
        }
        return entries
    }

    private fun buildChartData(steps: List<EffectStep>): LineData {
        val entries = buildEntries(steps)
        val dataSet = LineDataSet(
            entries,
            "This is y bill"
        )
        dataSet.setLineWidth(2.5F)
        dataSet.setColor(
            Color.WHITE
        )
        // Colours are matched to entries by index.
        dataSet.setCircleColors(collectColors(steps))

        dataSet.setDrawCircleHole(false)
        dataSet.setDrawValues(false)
        dataSet.setCircleRadius(15f)
        val icons = ArrayList<LineDataSet>()
        icons.add(dataSet)
        val lineData =
            LineData(
                dataSet
            )
        lineData.setValueTextSize(13f)
        lineData.setValueTextColor(Color.BLACK)
        return lineData
    }

    private fun buildScatterData(): ScatterData {
        val scatterDataSet1 = ScatterData()
        val points = ArrayList<Entry>()
        // Two fixed points at (0,0) and (100,50), the corners of the range the step line uses.
        points.add(Entry(0f, 0f))
        points.add(
            Entry(
                100f,
                50f
            )
        )
        val scatterDataSet = ScatterDataSet(points, "Candle DataSet")
        scatterDataSet.setColors(*com.github.mikephil.charting.utils.ColorTemplate.MATERIAL_COLORS)
        scatterDataSet.setScatterShape(com.github.mikephil.charting.charts.ScatterChart.ScatterShape.CIRCLE)
        scatterDataSet.setScatterShapeSize(50f)
        scatterDataSet.setDrawValues(false)
        scatterDataSet.setValueTextSize(10f)
        scatterDataSet1.addDataSet(
            scatterDataSet
        )
        return scatterDataSet1
    }

    /**
     * Success outcomes close the sheet. Failures only unlock the button, so the user can retry
     * without re-entering data. Any other event is ignored.
     */
    override fun onEvent(event: Any) {
        when (event) {
            SaveOutcome.Created -> {
                showLongToast(getString(R.string.add_effect_success))
                resetSaveButton()
                dismiss()
            }
            SaveOutcome.CreateFailed -> {
                showLongToast(getString(R.string.add_effect_failure))
                resetSaveButton()
            }
            SaveOutcome.Updated -> {
                showLongToast(getString(R.string.update_effect_success))
                resetSaveButton()
                dismiss()
            }
            SaveOutcome.UpdateFailed -> {
                showLongToast(getString(R.string.common_retry_message))
                resetSaveButton()
            }
        }
    }

    /**
     * The restored label follows viewModel.effect, matching the text setupUi chose for create or
     * edit mode.
     */
    private fun resetSaveButton() {
        runSafely {
            if (viewModel.effect != null)
                binding.btnSave.hideProgress(getString(R.string.edit_effect))
            else
                binding.btnSave.hideProgress(getString(R.string.create_effect))
            binding.btnSave.isClickable = true
        }
    }
}
