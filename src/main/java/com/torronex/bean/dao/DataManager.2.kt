package com.torronex.bean.dao

import android.net.Uri
import api.HueService
import api.model.ImageUploadResponse
import app.attrs.ApplicationHolder
import app.common.createMultipartFromUri
import app.common.generateUuid
import app.common.runSafely
import com.torronex.bean.AllInfo
import com.torronex.bean.Group
import com.torronex.bean.User
import com.torronex.bean.EffectStep
import com.torronex.bean.SceneAutomationMapping
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref.BooleanRef

class DataManager {

    /**
     * Used as a () -> Unit so it can be handed off as a plain task. ref is set to true only when
     * the service reports success. If clearExisting is true, stored data is wiped before the new
     * rows go in.
     */
    class UserInfoDownloadTask(private val user: User, private val ref: BooleanRef, private val clearExisting: Boolean): () -> Unit {

        override operator fun invoke() {
            downloadAllInfo()
        }

        /**
         * The result arrives through the callback, not as a return value, so ref can change after
         * this method returns.
         */
        fun downloadAllInfo() {
            HueService.getInstance().getAllInformation(user, object: HueService.ResponseCallback<AllInfo> {
                override fun onSuccess(data: AllInfo?) {
                    runSafely {
                        // The flag means "a success response arrived". It is set before the null
                        // check on data and before any insert, so it is true even when data is
                        // null or inserts stop early.
                        ref.element = true
                        data?.run {
                            // Clearing happens only after a successful response with non-null
                            // data. Without clearExisting, the rows below are added to what is
                            // already stored.
                            if (clearExisting) {
                                AppDatabase.clearAllTables()
                            }

                            runSafely {
                                if (deviceGroupTypes != null) {
                                    AppDatabase.database.getLightDao().insertAll(deviceGroupTypes)

                                    // Child rows of each type are stored after the parent list. A
                                    // type with a null or empty deviceTypes list adds nothing.
                                    for (type in deviceGroupTypes) {
                                        if (!type.deviceTypes.isNullOrEmpty()) {
                                            AppDatabase.database.getTouchlinkDao().insertAll(type.deviceTypes!!)
                                        }
                                    }
                                }
                            }
                            runSafely {
                                if (locations != null) {
                                    val locationDao = AppDatabase.database.getHistoryDao()
                                    locationDao.insertAll(locations)

                                    for (location in locations) {
                                        if (!location.groups.isNullOrEmpty()) {
                                            // Each location's groups get their own runSafely block
                                            // inside the section's block.
                                            runSafely { AppDatabase.database.getScheduleDao().insertAll(location.groups!!) }
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (devices != null) {
                                    val deviceDao = AppDatabase.database.getResourceDao()
                                    deviceDao.insertAll(devices)

                                    for (device in devices) {
                                        if (!device.dmxZones.isNullOrEmpty()) {
                                            val zoneDao = AppDatabase.database.getMappingDao()
                                            zoneDao.insertAll(device.dmxZones!!)
                                        }
                                    }
                                }
                            }
                            runSafely {
                                if (userSetting != null) {
                                    AppDatabase.database.getElementDao().insert(userSetting)
                                }
                            }
                            runSafely {
                                if (groupSettings != null) {
                                    AppDatabase.database.getCacheDao().insertAll(groupSettings)
                                }
                            }

                            // This insert sits directly in the outer block, not in its own
                            // runSafely block like its neighbours.
                            if (deviceSettings != null) {
                                AppDatabase.database.getRoomDao().insertAll(deviceSettings)
                            }

                            runSafely {
                                if (effects != null) {
                                    val effectDao = AppDatabase.database.getEffectDao()
                                    effectDao.insertAll(effects)

                                    for (effect in effects) {
                                        if (!effect.steps.isNullOrEmpty()) {
                                            AppDatabase.database.getSettingsDao().insertAll(effect.steps!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (dmxEffects != null) {
                                    AppDatabase.database.getDeviceDao().insertAll(dmxEffects)
                                }
                            }

                            runSafely {
                                if (groupSchedules != null) {
                                    val scheduleDao = AppDatabase.database.getNetworkDao()
                                    scheduleDao.insertAll(groupSchedules)

                                    // Actions from schedules, scenes and automations all go
                                    // through getSceneDao.
                                    for (schedule in groupSchedules) {
                                        if (!schedule.listAction.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(schedule.listAction!!)
                                        }
                                        if (!schedule.conditions.isNullOrEmpty()) {
                                            AppDatabase.database.getRuleDao().insertAll(schedule.conditions!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (hubDevices != null) {
                                    AppDatabase.database.getBluetoothDao().insertAll(hubDevices)
                                }
                            }

                            runSafely {
                                if (scenes != null) {
                                    val sceneDao = AppDatabase.database.getConfigDao()
                                    sceneDao.insertAll(scenes)

                                    for (scene in scenes) {
                                        if (!scene.actions.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(scene.actions!!)
                                        }
                                    }
                                }
                            }

                            runSafely {
                                if (automations != null) {
                                    val automationDao = AppDatabase.database.getSensorDao()
                                    automationDao.insertAll(automations)

                                    for (automation in automations) {
                                        if (!automation.actions.isNullOrEmpty()) {
                                            AppDatabase.database.getSceneDao().insertAll(automation.actions!!)
                                        }
                                        if (!automation.conditions.isNullOrEmpty()) {
                                            AppDatabase.database.getGroupDao().insertAll(automation.conditions!!)
                                        }

                                        if (!automation.scenes.isNullOrEmpty()) {
                                            for (scene in automation.scenes!!) {
                                                // Each run creates a mapping with a fresh id.
                                                // Without a clear, the same scene and automation
                                                // pair can end up with another row on each download.
                                                val mapping = SceneAutomationMapping()
                                                mapping.id = generateUuid()
                                                mapping.sceneID = scene.id
                                                mapping.automationID = automation.id
                                                AppDatabase.database.getSensorDataDao().insert(mapping)
                                            }
                                        }
                                    }
                                }
                            }


                            runSafely {
                                if (phoneDeviceMeshInfoList != null) {
                                    AppDatabase.database.getMeshDao().insertAll(phoneDeviceMeshInfoList)
                                }
                            }
                            runSafely {
                                if (firmwares != null) {
                                    AppDatabase.database.getUserDao().insertAll(firmwares)
                                }
                            }
                            runSafely {
                                if (reversingSwitches != null) {
                                    AppDatabase.database.getRegistryDao().insertAll(reversingSwitches)
                                }
                            }
                        }
                    }
                }

                // On error ref is not touched, so it keeps whatever value the caller set.
                override fun onError(code: ServiceErrorType, errorMessage: String?) {
                }
            })
        }
    }

    /**
     * ref takes the result of updateGroupLocation, and only after an upload whose response is
     * non-null.
     */
    class GroupImageUploadTask(private val uri: Uri, private val dataManager: DataManager, private val group: Group, private val ref: BooleanRef): () -> Unit {
        override operator fun invoke() {
            uploadGroupImage()
        }

        fun uploadGroupImage() {
            // The same UUID is passed as the multipart file name and as the upload's name
            // argument.
            val fileName = generateUuid()
            val context = ApplicationHolder.application.applicationContext
            val part = createMultipartFromUri(context, uri, fileName)

            // part!! throws if createMultipartFromUri returned null. Only the first part is sent.
            HueService.getInstance().uploadGroupImage(dataManager.getCurrentUser(), fileName, part!!.part(0),
                object: HueService.ResponseCallback<ImageUploadResponse> {
                    // An error leaves group.imageUri and ref unchanged.
                    override fun onError(error: ServiceErrorType?, errorMessage: String?) {
                    }

                    override fun onSuccess(response: ImageUploadResponse?) {
                        response?.run {
                            // The stored link uses fileKey from the response, not the local
                            // fileName.
                            group.imageUri = "https://files.example/files/$fileKey"
                            ref.element = dataManager.updateGroupLocation(group)
                        }
                    }
                })
        }
    }

    /**
     * Sorts steps by tmpTime in ascending order. compareValues puts a null value before any
     * non-null one.
     */
    class EffectStepComparator: Comparator<EffectStep> {
        override fun compare(o1: EffectStep, o2: EffectStep): Int {
            return compareValues(o1.tmpTime, o2.tmpTime)
        }
    }
}
