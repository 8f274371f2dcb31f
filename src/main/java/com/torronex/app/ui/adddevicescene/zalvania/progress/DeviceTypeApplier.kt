/*
 * Fills in a DeviceUpdate's display name, timestamp and rank by matching substrings of a
 * hex-looking code string against a fixed list of patterns. DeviceTypeApplier is a function
 * object: callers build it with the code and the target DeviceUpdate, then invoke it once, and it
 * changes that DeviceUpdate in place rather than returning anything. Display names come from
 * string resources, read through ApplicationHolder's application context, so the application must
 * be set up before invoke runs. A recognised pattern gives a fixed rank and a timestamp read from
 * the code itself. Any other code gets a generic name, a random timestamp and a null rank.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R
import devicesetup.DeviceUpdate
import kotlin.random.Random

// 具体设备类型名称及顺序
internal class DeviceTypeApplier(
    private val code: String,
    private val device: DeviceUpdate
) : () -> Unit {
    /**
     * Branches are tried top to bottom and only the first matching one runs, so moving a pattern
     * above another changes which type wins when a code contains both.
     */
    override fun invoke() {
        when {
            // contains matches the pattern anywhere in code, not only at a fixed offset, so the
            // pattern's position inside the string does not matter.
            code.contains("105161616E726D347471") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.six_button_switch)
                    // The first twelve characters are parsed as base-16, so "0000000001FF…" yields
                    // 511. Twelve hex digits fit in 48 bits, so the result is never negative and
                    // never overflows a Long. A code shorter than twelve characters makes
                    // substring throw, and a non-hex character makes toLong throw; neither
                    // exception is caught here.
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    // Every matched branch sets a distinct non-null rank, so rank alone tells the
                    // matched types apart even where they share a display name.
                    this.rank = 10006
                }
            }

            code.contains("10546B65793767747672") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.remote_control)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10008
                }
            }

            code.contains("50126B657964396B3471") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.hue_lights_cct)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10009
                }
            }

            // These patterns differ only in their last two characters, so each suffix needs its
            // own branch to pick its rank.
            code.contains("4855455052455353271A") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.spotlight)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10010
                }
            }
            // This uses the same spotlight name as the branch above; only rank 10011 versus 10010
            // distinguishes the two.
            code.contains("4855455052455353271B") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.spotlight)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10011
                }
            }

            code.contains("4855455052455353271C") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.downlight)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10012
                }
            }
            code.contains("4855455052455353271D") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.magnetic_light)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10013
                }
            }
            // Like the pair above, this shares the magnetic_light name with the previous branch
            // and differs only by rank.
            code.contains("4855455052455353271E") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.magnetic_light)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10014
                }
            }
            code.contains("4855455052455353271F") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.hue_box_CCT)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10015
                }
            }
            code.contains("48554550524553532720") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.hue_box_RGBW)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10016
                }
            }
            code.contains("48554550524553532721") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.hue_box_strip_IC)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    rank = 10017
                }
            }

            // This pattern is twelve characters long, the same length as the timestamp prefix, and
            // because contains searches the whole string it can also match inside those first
            // twelve characters.
            code.contains("010203040508") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.scene_switch_4_button)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 10001
                }
            }
            // The two wall-switch patterns differ only in their first two characters, so they
            // cannot both match the same occurrence.
            code.contains("226B65797471616776") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.two_gang_wall_switch)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 10003
                }
            }

            code.contains("216B65797471616776") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.one_gang_wall_switch)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 10000
                }
            }

            // Sensor branches use ranks in separate ranges (32001, 36001, 38001) from the switches
            // and lights, which sit in the 10000s and 22017.
            code.contains("E0269C598BB19733BF") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.door_sensor)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 36001
                }
            }

            code.contains("DF791A0977E1B43182") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.motion_sensor)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 32001
                }
            }

            code.contains("50246B657978646A7567") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.switch_AC_3_button)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    this.rank = 10004
                }
            }

            code.contains("60636B65796178653572") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.scene_switch_3_button)
                    this.timestamp =
                        code.substring(0, 12).toLong(16)
                    this.rank = 10005
                }
            }

            // This is the longest pattern in the list; it is still tested only after all the
            // earlier branches have failed to match.
            code.contains("111B4B39E965D238887C63BF76222D82") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.temperature_and_humidity_sensor)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 38001
                }
            }

            code.contains("48554550524553535601") -> {
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.smart_dimmer)
                    this.timestamp = code.substring(0, 12).toLong(16)
                    this.rank = 22017
                }
            }
            else -> {
                // Reached when no pattern matches, including for an empty code, so this branch
                // never reads the prefix and never throws on short input.
                device.apply {
                    deviceName = ApplicationHolder.application.applicationContext.getString(R.string.hue_mesh)
                    // Random.nextLong includes the lower bound and excludes the upper one, giving
                    // a value from 0 to 999999999, which is unrelated to the code.
                    this.timestamp = Random.nextLong(0L, 1000000000L)
                    // A null rank is the only marker left on the DeviceUpdate showing that the
                    // code was not recognised.
                    this.rank = null
                }
            }
        }
    }
}
