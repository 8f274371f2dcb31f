/*
 * Lists the kinds an RS485 input can be set to, each carrying the int code kept in
 * Rs485InputInfo.inputType, and turns each kind into a display label. Declaration order differs
 * from code order, so lookups must compare inputType values rather than ordinals, as
 * InputListAdapter does. getLabel reads string resources through ApplicationHolder.application.
 */
package app.rs485.input

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

/**
 * inputType is the code compared against stored values; it is unrelated to the constant's ordinal.
 * For example, MotionSensor has ordinal 3 but code 10.
 */
enum class InputType(val inputType: Int) {
    /**
     * 无
     */
    None(0),

    /**
     * 开关
     */
    NormalSwitch(1),

    /**
     * 门磁
     */
    DoorSensor(59),

    /**
     * 人体
     */
    MotionSensor(10),

    /**
     * 天燃气
     */
    GasSensor(63),

    /**
     * 烟雾
     */
    SmokeSensor(58),

    /**
     * 水浸
     */
    WaterSensor(64),

    /**
     * 调光开关
     */
    DimSwitch(65),

    /**
     *  CCT色温调光开关
     */
    CCTSwitch(66),
    /**
     * push switch
     */
    DimPressSwitch(67),
    /**
     * 亮度增加
     */
    BrightnessIncreaseSwitch(69),
    /**
     * 亮度减少
     */
    BrightnessDecreaseSwitch(70),
    /**
     * 色温增加
     */
    TemperatureColorIncreaseSwitch(71),
    /**
     * 色温减少
     */
    TemperatureColorDecreaseSwitch(72);

    /**
     * Picks one string resource per constant, then returns that string with its first character
     * title-cased.
     */
    fun getLabel(): String {
        var string: String = ""
        when(this){
            InputType.NormalSwitch -> {
                string = ApplicationHolder.application.getString(R.string.rocker_switch)
            }
            InputType.DoorSensor -> {
                string = ApplicationHolder.application.getString(R.string.door_sensor)
            }
            InputType.MotionSensor -> {
                string = ApplicationHolder.application.getString(R.string.motion_sensor)
            }
            InputType.GasSensor -> {
                string = ApplicationHolder.application.getString(R.string.gas_sensor)
            }
            InputType.SmokeSensor -> {
                string = ApplicationHolder.application.getString(R.string.smoke_sensor)
            }
            InputType.WaterSensor -> {
                string = ApplicationHolder.application.getString(R.string.water_sensor)
            }
            InputType.DimSwitch -> {
                string = ApplicationHolder.application.getString(R.string.dimmer_switch)
            }
            InputType.CCTSwitch -> {
                string = ApplicationHolder.application.getString(R.string.color_temperature_up_and_down_switch)
            }
            InputType.DimPressSwitch -> {
                string = ApplicationHolder.application.getString(R.string.push_button_switch)
            }

            InputType.BrightnessIncreaseSwitch ->{
                string = ApplicationHolder.application.getString(R.string.brightness_increase_switch)
            }
            InputType.BrightnessDecreaseSwitch ->{
                string = ApplicationHolder.application.getString(R.string.brightness_decrease_switch)
            }
            InputType.TemperatureColorIncreaseSwitch ->{
                string = ApplicationHolder.application.getString(R.string.temperature_color_increase_switch)
            }
            InputType.TemperatureColorDecreaseSwitch  ->{
                string = ApplicationHolder.application.getString(R.string.temperature_color_decrease_switch)
            }
            else -> {
                // Only None reaches this branch, since each of the other thirteen constants has
                // its own case.
                string = ApplicationHolder.application.getString(R.string.no_choise)
            }
        }
        // Title-cases only the first character and keeps the rest as is, so "door sensor" becomes
        // "Door sensor". An empty resource string skips this step and is returned unchanged, which
        // avoids reading string[0].
        if(string.length > 0){
            val sub1 = string[0].titlecase()
            val sub2 = string.substring(1)
            return sub1 + sub2
        }else{
            return string
        }
    }
}
