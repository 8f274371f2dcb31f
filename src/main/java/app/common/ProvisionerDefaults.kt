/*
 * Builds the default mesh network data for a local provisioner and fills in configuration records
 * for nodes after provisioning, all through a companion object with no per-instance state.
 * createMeshInfo generates random keys, a UUID and fixed address ranges, then calls
 * ensureProvisioner to record the provisioner entry and createProvisionerNode to describe the
 * local node. The local node's elements come from the built-in composition byte table via
 * fillNodeComposition. configureNode turns a node's parsed composition data into hex-string
 * element and model records, binds every model to the mesh's default app key index, and adds group
 * subscriptions and a publish setting where they apply.
 */
package app.common

import com.torronex.bean.Features
import com.torronex.bean.NodeInfo
import com.torronex.bean.NodeKey
import com.torronex.bean.bluetooth.AddressRange
import com.torronex.bean.bluetooth.Element
import com.torronex.bean.bluetooth.MeshAppKey
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.bluetooth.MeshNetKey
import com.torronex.bean.bluetooth.MeshSecurity
import com.torronex.bean.bluetooth.Model
import com.torronex.bean.bluetooth.Provisioner
import com.torronex.bean.bluetooth.Publish
import com.torronex.bean.bluetooth.PublishPeriod
import com.torronex.bean.bluetooth.Transmit
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.TransitionTime
import java.security.SecureRandom

/**
 * Every member lives in the companion, so callers use members such as
 * ProvisionerDefaults.createMeshInfo() without creating an instance.
 */
class ProvisionerDefaults {

    companion object ProvisionerHelper {

        /**
         * Equals the low end of the unicast range 0x0001–0x0400 that createMeshInfo assigns, so
         * the provision index starts at the next address, 0x0002.
         */
        private val LOCAL_ADDRESS = 0x0001 //provisioner address

        /**
         * Shared by the whole process and false until setEnabled is called; no method here reads
         * it, so it only affects callers that check isEnabled.
         */
        private var ENABLED = false

        val localAddress: Int
            get() = LOCAL_ADDRESS


        /**
         * 是否使能制备器功能
         */
        val isEnabled: Boolean
            get() = ENABLED


        /**
         * Describes the local provisioner node from the fixed composition table rather than from
         * device data. Every SIG and vendor model it creates is bound to the single appKeyIndex
         * passed in, and any elements already on nodeInfo are discarded.
         */
        private fun fillNodeComposition(nodeInfo: NodeInfo, appKeyIndex: Int) {

            nodeInfo.elements = ArrayList()
            // The byte table is parsed again on every call, so each node gets its own element and
            // model objects.
            val compositionData = CompositionData.from(composition)
            val elements = compositionData.elements
            // %04X pads to four uppercase hex digits, so a value of 0x11 is stored as "0011".
            nodeInfo.cid = String.format("%04X", compositionData.cid)
            nodeInfo.pid = String.format("%04X", compositionData.pid)
            nodeInfo.vid = String.format("%04X", compositionData.vid)
            nodeInfo.crpl = String.format("%04X", compositionData.crpl)

            val elementCnt = elements.size
            for (i in 0 until elementCnt) {
                val element = elements[i]
                val addElement = Element()
                // The index is the element's position in the composition list, starting at 0.
                addElement.index = i
                addElement.location = String.format("%04X", element.location)
                addElement.models = ArrayList()
                if (element.sigNum != 0) {
                    val sigModels = element.sigModels
                    if (sigModels != null) {
                        for (sigModel in sigModels) {
                            val model = Model()
                            // SIG model ids use four hex digits here, while vendor ids below use
                            // eight, so 0x1000 becomes "1000" and the same number as a vendor id
                            // becomes "00001000".
                            model.modelId = String.format("%04X", sigModel)
                            model.bind = ArrayList()
                            val bind = model.bind
                            bind?.add(appKeyIndex)
                            // Only SIG models get an empty subscription list; vendor models below
                            // are left without one.
                            model.subscribe = ArrayList()
                            addElement.models?.add(model)
                        }
                    }
                }

                if (element.vendorNum != 0) {

                    val vendorModels = element.vendorModels
                    if (vendorModels != null) {

                        for (vendorModel in vendorModels) {
                            val model = Model()
                            model.modelId = String.format("%08X", vendorModel)
                            model.bind = ArrayList()
                            val bind = model.bind
                            bind?.add(appKeyIndex)
                            addElement.models?.add(model)
                        }
                    }
                }
                // Elements are appended in composition order, so list position matches
                // addElement.index.
                nodeInfo.elements.add(addElement)
            }
        }


        /**
         * Scans MeshSigModel's default list in order and returns true on the first matching id, or
         * false after a full pass with no match.
         */
        private fun isDefaultSigModel(modelId: Int): Boolean {
            val models = MeshSigModel.getDefaultSubList()
            for (model in models) {
                if (model.modelId == modelId) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares each recorded provisioner UUID with the node's device UUID and keeps scanning
         * after a match. The result is false when there are no provisioners or none match.
         */
        private fun containsProvisioner(meshInfo: MeshInfo, nodeInfo: NodeInfo): Boolean {
            var ret = false
            runSafely {
                for (vp in meshInfo.provisioners) {
                    if (vp.UUID == nodeInfo.deviceUUID) {
                        ret = true
                    }
                }
            }
            return ret
        }

        // generate random device key with 16 bytes length
        private fun generateDeviceKey(): String {
            // Sixteen random bytes from a strong SecureRandom instance are turned into a hex
            // string for the local node's device key.
            val key = ByteArray(16)
            val random = SecureRandom.getInstanceStrong()
            random.nextBytes(key)
            return com.telink.ble.mesh.util.Arrays.bytesToHexString(key)
        }


        /**
         * The order of steps matters: provisionerUUID and unicastRange must be set before
         * ensureProvisioner copies them, and localAddress and provisionerUUID must be set before
         * createProvisionerNode reads them.
         */
        fun createMeshInfo(): MeshInfo {
            val meshInfo = MeshInfo()
            // The mesh UUID comes from 16 fresh random bytes, so each call yields a different
            // network.
            meshInfo.meshUUID = MeshUtils.byteArrayToUuid(MeshUtils.generateRandom(16))

            // 添加网络/应用级密钥
            meshInfo.meshNetKeyList = ArrayList()
            val netKeyNames = arrayOf("Default Net Key", "Sub Net Key 1", "Sub Net Key 2")
            val appKeyNames = arrayOf("Default App Key", "Sub App Key 1", "Sub App Key 2")
            // Generated once outside the loop, so all three app keys share the same key string,
            // while each net key draws its own 16 random bytes.
            val defaultAppKey = MeshUtils.generateRandom(16)
            // Covers indexes 0, 1 and 2, pairing each name with the key index equal to its
            // position. appKeyList is used as MeshInfo provides it and is not replaced here.
            for (i in 0..2) {
                meshInfo.meshNetKeyList.add(MeshNetKey(netKeyNames[i], i,
                        com.telink.ble.mesh.util.Arrays.bytesToHexString(MeshUtils.generateRandom(16))))
                meshInfo.appKeyList.add(MeshAppKey(appKeyNames[i], i,
                        com.telink.ble.mesh.util.Arrays.bytesToHexString(defaultAppKey), i))
            }
            // An IV index of 0 is stored as the eight-digit string "00000000".
            meshInfo.ivIndex = String.format("%08X", 0)

            // add default provisioner
            // 本地地址为制备器地址
            meshInfo.localAddress = localAddress
            // The next address to hand out is 0x0001 + 1 = 0x0002, leaving 0x0001 to the
            // provisioner itself.
            meshInfo.updateProvisionIndex(localAddress + 1)
            // UUID
            meshInfo.provisionerUUID = MeshUtils.byteArrayToUuid(MeshUtils.generateRandom(16))
            meshInfo.unicastRange = ArrayList()
            // Gives one unicast range from 0x0001 to 0x0400, and the same upper bound is stored as
            // addressTopLimit.
            meshInfo.unicastRange.add(AddressRange(0x0001, 0x0400))
            meshInfo.addressTopLimit = 0x0400
            // Adds a provisioner entry only if the list is still empty.
            ensureProvisioner(meshInfo)

            // Builds the local node and stores it as meshInfo.provisionerNode.
            createProvisionerNode(meshInfo)

            return meshInfo
        }

        /**
         * create provisioner node
         */
        fun createProvisionerNode(meshInfo: MeshInfo) {

            // The node's device UUID is the provisioner UUID that ensureProvisioner also stores as
            // Provisioner.UUID. That match is what lets containsProvisioner recognise this node,
            // so configureNode skips it.
            val replaceKey = meshInfo.provisionerUUID
            val localNode = NodeInfo()
            localNode.deviceUUID = replaceKey
            localNode.meshAddress = meshInfo.localAddress
            localNode.name = "Telink iOS provisioner node"
            localNode.netKeys = ArrayList()
            // The local node holds net key index 0 and app key index 0, the first keys
            // createMeshInfo generates.
            localNode.netKeys?.add(NodeKey(0, false))
            localNode.appKeys = ArrayList()
            localNode.appKeys?.add(NodeKey(0, false))
            localNode.deviceKey = generateDeviceKey()
            localNode.security = MeshSecurity.Secure.desc

            /**
             * composition data
             */
            //fill common composition data
            fillNodeComposition(localNode, meshInfo.defaultAppKeyIndex)

            // The nodes list is only created if missing; the local node is not added to it and is
            // kept only as provisionerNode.
            if (meshInfo.nodes == null) {
                meshInfo.nodes = ArrayList<NodeInfo>()
            }

            meshInfo.provisionerNode = localNode
        }


        fun setEnabled(enabled: Boolean) {
            ENABLED = enabled
        }

        /**
         * Fills a node's record from its parsed composition data, unless the node is the
         * provisioner itself. Nodes with an elementCnt of 0 are left entirely unchanged.
         */
        fun configureNode(nodeInfo: NodeInfo, currentMesh: MeshInfo) {
            runSafely {

                // Provisioner nodes already carry their composition from createProvisionerNode, so
                // they return before anything is overwritten.
                if (containsProvisioner(currentMesh, nodeInfo)) {
                    // 1.节点为制备器
                    return@runSafely
                }


                if (nodeInfo.elementCnt > 0) {
                    nodeInfo.elements = ArrayList()
                    // With no composition data, the else branch only creates elementCnt empty
                    // Element objects and leaves cid, pid, vid, crpl and features unset.
                    val compositionData = nodeInfo.compositionData

                    if (compositionData != null) {

                        nodeInfo.cid = String.format("%04X", compositionData.cid)
                        nodeInfo.pid = String.format("%04X", compositionData.pid)
                        nodeInfo.vid = String.format("%04X", compositionData.vid)
                        nodeInfo.crpl = String.format("%04X", compositionData.crpl)
                        // For example, a features value of 0x05 has bits 0x01 and 0x04 set, giving
                        // Features(1, 2, 1, 2).
                        val feature = compositionData.features

                        // 1 when the feature bit is set, otherwise 2
                        nodeInfo.features = Features(
                                if ((feature and 0x01) != 0) 1 else 2,
                                if ((feature and 0x02) != 0) 1 else 2,
                                if ((feature and 0x04) != 0) 1 else 2,
                                if ((feature and 0x08) != 0) 1 else 2)

                        // If the composition has no elements, nodeInfo.elements stays empty even
                        // though elementCnt is above 0, while keys, name and security below are
                        // still set.
                        if (compositionData.elements != null && !compositionData.elements.isEmpty()) {
                            val elementCnt = compositionData.elements.size
                            for (i in 0 until elementCnt) {
                                val element = compositionData.elements[i]
                                val addElement = Element()
                                addElement.index = i
                                addElement.location = String.format("%04X", element.location)
                                addElement.models = ArrayList()
                                // Read again for every element, so each element holding a SIG
                                // model with this id gets the same publish setting.
                                val publishModel = nodeInfo.publishModel
                                if (element.sigNum != 0) {
                                    if (element.sigModels != null && !element.sigModels.isEmpty()) {
                                        for (sigModel in element.sigModels) {
                                            val model = Model()
                                            model.modelId = String.format("%04X", sigModel)
                                            model.bind = ArrayList()
                                            val bind = model.bind
                                            bind?.add(currentMesh.defaultAppKeyIndex)
                                            model.subscribe = ArrayList()
                                            // Only models in MeshSigModel's default list subscribe
                                            // to the node's subList addresses; other SIG models
                                            // keep an empty subscription list.
                                            if (isDefaultSigModel(sigModel)) {
                                                // add the default group address to the subscription as default.
                                                // because all default models are subscribe to default group address
                                                for (defaultGroup in nodeInfo.subList) {
                                                    // Each group is formatted as four hex digits, so a
                                                    // group of 0xC000 is stored as "C000".
                                                    val group = defaultGroup.toInt()
                                                    val subscribe = model.subscribe
                                                    subscribe?.add(String.format("%04X", group))
                                                }
                                            }
                                            // check model has relative pub setting
                                            if (publishModel != null && publishModel.modelId == sigModel) {
                                                // A publish entry is built only when the node's
                                                // publish model id equals this SIG model id. Vendor
                                                // models never receive one.
                                                val publish = Publish()
                                                publish.address = String.format("%04X", publishModel.address)
                                                // The publish index is always 0, matching the single
                                                // net key index 0 set on the node below.
                                                publish.index = 0
                                                publish.ttl = publishModel.ttl
                                                val millisecond = TransitionTime.fromTime(publishModel.period)
                                                val p = PublishPeriod()
                                                p.numberOfSteps = (millisecond.number and 0.inv()).toByte().toInt()
                                                p.resolution = millisecond.resolution
                                                publish.period = p
                                                publish.credentials = publishModel.credential
                                                // The retransmit interval is (transmitInterval + 1)
                                                // * 50, so a transmitInterval of 3 gives 200,
                                                // alongside the unchanged transmit count.
                                                publish.retransmit = Transmit(publishModel.transmitCount, (publishModel.transmitInterval + 1) * 50)
                                                model.publish = publish
                                            }
                                            addElement.models?.add(model)
                                        }
                                    }
                                }

                                // Vendor models are bound to the default app key but get neither
                                // subscriptions nor publish settings.
                                if (element.vendorNum != 0) {

                                    val vendorModels = element.vendorModels
                                    if (vendorModels != null) {

                                        for (modelId in vendorModels) {
                                            val model = Model()

                                            model.modelId = String.format("%08X", modelId)

                                            model.bind = ArrayList()
                                            val bind = model.bind
                                            bind?.add(currentMesh.defaultAppKeyIndex)
                                            addElement.models?.add(model)
                                        }
                                    }
                                }

                                nodeInfo.elements.add(addElement)

                            }
                        }
                    } else {
                        // Creates placeholder elements with default fields so that the element
                        // count still matches elementCnt.
                        val elementCnt = nodeInfo.elementCnt
                        for (i in 0 until elementCnt) {
                            nodeInfo.elements.add(Element())
                        }
                    }

                    // Any earlier net key list is replaced with the single key index 0.
                    nodeInfo.netKeys = ArrayList()
                    nodeInfo.netKeys?.add(NodeKey(0, false))

                    nodeInfo.configComplete = true

                    nodeInfo.name = "Common Node"

                    // App key index 0 is recorded only for bound nodes; otherwise any existing
                    // appKeys value is left untouched.
                    if (nodeInfo.bound) {
                        nodeInfo.appKeys = ArrayList()
                        nodeInfo.appKeys?.add(NodeKey(0, false))
                    }

                    nodeInfo.security = MeshSecurity.Secure.desc

                }
            }
        }


        /**
         * Creates the provisioner entry from meshInfo.provisionerUUID and meshInfo.unicastRange,
         * so both must be set before this is called.
         */
        private fun ensureProvisioner(meshInfo: MeshInfo) {
            runSafely {
                // An existing provisioner list is kept as it is, so calling this more than once
                // adds nothing.
                if (meshInfo.provisioners.isEmpty()) {
                    val provisioner = Provisioner()
                    provisioner.UUID = meshInfo.provisionerUUID
                    provisioner.provisionerName = "Telink Provisioner"

                    /**
                     * unicast address range
                     */
                    provisioner.allocatedUnicastRange = ArrayList()
                    // unicast address range
                    for (range in meshInfo.unicastRange) {
                        // Each range is copied as four-digit hex strings, so 0x0001–0x0400 becomes
                        // "0001" and "0400".
                        val unicastRange = Provisioner.AddressRange()
                        unicastRange.lowAddress = String.format("%04X", range.low)
                        unicastRange.highAddress = String.format("%04X", range.high)
                        provisioner.allocatedUnicastRange?.add(unicastRange)
                    }

                    /**
                     *  group address range
                     */
                    provisioner.allocatedGroupRange = ArrayList()
                    // group address range C000 - C0FF
                    val groupRange = Provisioner.AddressRange()
                    groupRange.lowAddress = "C000"
                    groupRange.highAddress = "C0FF"
                    provisioner.allocatedGroupRange?.add(groupRange)


                    /**
                     * 场景 id 范围
                     */
                    provisioner.allocatedSceneRange = ArrayList()
                    // scene range
                    val sceneRange = Provisioner.SceneRange()
                    // Scene ids 0x01 to 0x0F are stored as "0001" and "000F".
                    sceneRange.firstScene = String.format("%04X", 0x01)
                    sceneRange.lastScene = String.format("%04X", 0x0F)
                    provisioner.allocatedSceneRange?.add(sceneRange)

                    // A new list replaces the empty one, so the new provisioner ends up as its
                    // only entry.
                    meshInfo.provisioners = ArrayList()
                    meshInfo.provisioners.add(provisioner)
                }
            }
        }


        // composition data of the provisioner node, parsed with CompositionData.from
        private val composition = byteArrayOf(

                0x00, 0x00, 0x01, 0x01,
                0x33, 0x31, 0xE8.toByte(), 0x03,
                0x04, 0x00, 0x00, 0x00,


                0x17, 0x01,
                0x00, 0x00,
                0x01, 0x00, 0x02, 0x00,
                0x03, 0x00, 0x05, 0x00,

                0x00, 0xFE.toByte(),
                0x01, 0xFE.toByte(),
                0x02, 0xFE.toByte(),
                0x03, 0xFE.toByte(),
                0x00, 0xFF.toByte(),
                0x01, 0xFF.toByte(),
                0x02, 0x12,
                0x01, 0x10,
                0x03, 0x10,
                0x05, 0x10,
                0x08, 0x10,
                0x05, 0x12,
                0x08, 0x12,
                0x02, 0x13,
                0x05, 0x13,
                0x09, 0x13,
                0x11, 0x13,
                0x15, 0x10,
                0x11, 0x02,

                0x01, 0x00)

    }

}
