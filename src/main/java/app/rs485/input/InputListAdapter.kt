/*
 * Shows one RecyclerView row for each RS485 input, where the user picks the input's type from a
 * spinner and renames it through EditNameDialog. setListData supplies the list and getListData
 * reads it back. Edits are written straight into the Rs485InputInfo objects of that list, so
 * reading it after editing gives the new values. Each bind builds a fresh InputTypeAdapter over
 * the holder's fixed inputTypes list, and spinner positions map to codes through that list's
 * order.
 */
package app.rs485.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.runSafely
import app.databinding.SpinnerRowBinding
import app.util2.setOnSafeClickListener
import com.torronex.bean.Rs485With6InputInfo.Rs485InputInfo
import com.torronex.lifi_home.R
import dialog.EditNameDialog

class InputListAdapter(val context: Context, val fragmentManager: FragmentManager) : RecyclerView.Adapter<InputListAdapter.InputViewHolder>() {
    /**
     * Starts empty, so no rows appear until setListData is called.
     */
    private var inputInfos: List<Rs485InputInfo> = ArrayList()

    override fun getItemCount(): Int = inputInfos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SpinnerRowBinding>(inflater, R.layout.layout_rs485_input, parent, false)
        return InputViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        runSafely {
            holder.bindInfo(inputInfos[position])
        }
    }

    /**
     * Stores the given list itself rather than a copy, and nothing here notifies the RecyclerView,
     * so the caller must trigger the refresh.
     */
    fun setListData(listData: List<Rs485InputInfo>) {
        inputInfos = listData
    }

    fun getListData() = inputInfos

    inner class InputViewHolder(private val rootView: View, val binding: SpinnerRowBinding) : RecyclerView.ViewHolder(rootView) {
        /**
         * Spinner position N stands for inputTypes[N]. This order follows the enum's declaration,
         * not its codes, and it is used both to pick the initial selection and to map a chosen
         * position back to a code.
         */
        private var inputTypes = listOf(
                InputType.None,
                InputType.NormalSwitch,
                InputType.DoorSensor,
                InputType.MotionSensor,
                InputType.GasSensor,
                InputType.SmokeSensor,
                InputType.WaterSensor,
                InputType.DimSwitch,
                InputType.CCTSwitch,
                InputType.DimPressSwitch,
                InputType.BrightnessIncreaseSwitch,
                InputType.BrightnessDecreaseSwitch,
                InputType.TemperatureColorIncreaseSwitch,
                InputType.TemperatureColorDecreaseSwitch
        )

        fun bindInfo(rs485InputInfo: Rs485InputInfo) {
            runSafely {
                binding.label.text = rs485InputInfo.getName()
                val adapter = InputTypeAdapter(context, R.layout.spinner_item, R.id.text1, inputTypes)
                adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
                // The last bind's listener writes into the input shown before; the new selection must not reach it.
                binding.spinner.onItemSelectedListener = null
                binding.spinner.adapter = adapter
                // Matches the stored int code against each entry. For example, code 59 finds
                // DoorSensor at index 2, while a code missing from the list gives -1, so the
                // spinner shows None at index 0.
                val index = inputTypes.indexOfFirst { it.inputType == rs485InputInfo.inputType }
                if (index >= 0) {
                    binding.spinner.setSelection(index)
                } else {
                    binding.spinner.setSelection(0)
                }

                binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?,
                                                view: View?, position: Int, id: Long) {
                        // Writes into the same object held in inputInfos, so getListData returns
                        // the chosen code.
                        rs485InputInfo.inputType = inputTypes[position].inputType
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
                binding.btnEditName.setOnSafeClickListener {
                    runSafely {
                        val dialog = EditNameDialog()
                        // Fills the dialog with the current name so the user edits rather than
                        // retypes it.
                        dialog.name = rs485InputInfo.getName()
                        dialog.listener = (object : EditNameDialog.NameListener {
                            @SuppressLint("NotifyDataSetChanged")
                            override fun onNameSaved(name: String) {
                                rs485InputInfo.setName(name)
                                // Rebinds every row so the label shows the saved name; the lint
                                // suppression covers this whole-list refresh.
                                this@InputListAdapter.notifyDataSetChanged()
                            }
                        })
                        dialog.show(fragmentManager, "")
                    }
                }
            }
        }
    }
}
