/*
 * Holds the persisted state of a mesh network: keys, IV index, address-allocation counters,
 * scenes, provisioners, nodes and the send sequence number, all mapped to JSON through Gson field
 * names. updateProvisionIndex keeps unicastRange and addressTopLimit in step, growing the range in
 * 0x400-address blocks once the allocated index passes the limit. convertToConfiguration turns the
 * stored hex strings into the byte arrays and index-keyed maps of a MeshConfiguration.
 * getMeshInfoForSync serializes a reduced copy that leaves out the node and mapping lists.
 */
package com.torronex.bean.bluetooth;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.torronex.bean.NodeInfo;
import com.torronex.bean.Scene;
import com.telink.ble.mesh.core.MeshUtils;
import com.telink.ble.mesh.foundation.MeshConfiguration;
import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.MeshLogger;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import app.common.JsonHelper;
import app.common.ProvisionerDefaults;

public class MeshInfo implements Serializable, Cloneable {

    @SerializedName("meshUUID")
    public String meshUUID;

    /**
     * provisioner的uuid
     */
    @SerializedName("provisionerUUID")
    public String provisionerUUID;

    /**
     * 地址范围
     */
    @SerializedName("unicastRange")
    public List<AddressRange> unicastRange = new ArrayList<>();

    /**
     * 网络key List
     */
    @SerializedName("meshNetKeyList")
    public List<MeshNetKey> meshNetKeyList = new ArrayList<>();

    /**
     * 应用key List
     */
    @SerializedName("appKeyList")
    public List<MeshAppKey> appKeyList = new ArrayList<>();

    /**
     * IvIndex（十六进制字符串）
     */
    @SerializedName("ivIndex")
    public String ivIndex;

    /**
     * provisioner的地址
     */
    @SerializedName("localAddress")
    public int localAddress = ProvisionerDefaults.ProvisionerHelper.getLocalAddress();

    /**
     * 已分配地址的最大值
     */
    @SerializedName("provisionIndex")
    private int provisionIndex = 1;

    /**
     * 可分配地址的上限，provisionIndex 超出时新增 0x400 个地址的范围
     */
    @SerializedName("addressTopLimit")
    public int addressTopLimit = 0x00FF;

    /**
     * 场景表
     */
    @SerializedName("scenes")
    public List<Scene> scenes = new ArrayList<>();

    /**
     * 已分配的组地址的最大值
     */
    @SerializedName("groupIndex")
    public Integer groupIndex = 1;


    @SerializedName("provisioners")
    public List<Provisioner> provisioners = new ArrayList<>();

    /**
     * provisioner节点
     */
    @SerializedName("provisionerNode")
    public NodeInfo provisionerNode;

    /**
     * 网络发包序列号
     */
    @SerializedName("sequenceNumber")
    public Integer sequenceNumber = 0;

    /**
     * 节点信息列表
     */
    @SerializedName("nodes")
    public List<NodeInfo> nodes = new ArrayList<>();

    @SerializedName("sequenceNumberWithDevices")
    public List<SequenceNumberWithDevice> sequenceNumberWithDevices = new ArrayList<>();

    @SerializedName("meshAddressMobileMapping")
    public List<MeshAddressMobileMapping> meshAddressMobileMapping = new ArrayList<>();

    public int getProvisionIndex() {
        return provisionIndex;
    }

    /**
     * Stores the value without comparing it to addressTopLimit, so unicastRange is left unchanged
     * even when the value lies beyond the current limit.
     */
    public void resetProvisionIndex(int provisionIndex) {
        this.provisionIndex = provisionIndex;
    }

    /**
     * 更新provisionIndex，如果超过当前地址上限，新增地址范围并将上限加0x400（1024）
     */
    public void updateProvisionIndex(int provisionIndex) {
        this.provisionIndex = provisionIndex;
        // Example: with limit 0x00FF and index 0x0100, the new range is 0x0100 to 0x04FF and the
        // limit becomes 0x04FF. Only one block is added per call, so an index beyond limit + 0x400
        // still stays above the new limit.
        if (provisionIndex > this.addressTopLimit) {
            MeshLogger.d("");
            int min = this.addressTopLimit + 1;
            int max = min + 0x03FF;
            this.unicastRange.add(new AddressRange(min, max));
            this.addressTopLimit = max;
        }
    }

    /**
     * 获取发包序列号
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void updateSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getDefaultAppKeyIndex() {
        // An empty list yields index 0 instead of throwing.
        if (this.appKeyList.size() == 0) {
            return 0;
        }
        return this.appKeyList.get(0).index;
    }


    /**
     * default key (first in list)
     */
    public MeshNetKey getDefaultNetKey() {
        // Throws IndexOutOfBoundsException when no net key exists, so convertToConfiguration needs
        // at least one net key in the list.
        return this.meshNetKeyList.get(0);
    }

    public void increaseGroupIndex() {
        // Advances the highest allocated group-address counter by one with no upper bound check.
        groupIndex += 1;
    }

    public MeshConfiguration convertToConfiguration() {

        MeshConfiguration configuration = new MeshConfiguration();

        configuration.deviceKeyMap = new SparseArray<>();
        // Device keys are keyed by mesh address, so a later node with the same address replaces
        // the earlier node's key in the map.
        if (!this.nodes.isEmpty()) {
            byte[] deviceKey;
            for (NodeInfo nodeInfo : this.nodes) {
                deviceKey = Arrays.hexToBytes(nodeInfo.getDeviceKey());
                configuration.deviceKeyMap.put(nodeInfo.getMeshAddress(), deviceKey);
            }
        }

        MeshNetKey netKey = this.getDefaultNetKey();
        configuration.netKeyIndex = netKey.index;
        configuration.networkKey = Arrays.hexToBytes(netKey.key);

        configuration.appKeyMap = new SparseArray<>();
        if (this.appKeyList != null) {
            for (MeshAppKey appKey : this.appKeyList) {
                configuration.appKeyMap.put(appKey.index, Arrays.hexToBytes(appKey.key));
            }
        }

        // The stored hex string is read most-significant byte first.
        configuration.ivIndex = MeshUtils.hexString2Int(this.ivIndex, ByteOrder.BIG_ENDIAN);
        configuration.sequenceNumber = this.sequenceNumber;
        configuration.localAddress = this.localAddress;

        String json = JsonHelper.Companion.getGson().toJson(configuration);

        return configuration;
    }

    /**
     * Each entry is preceded by a newline, so non-empty output starts with "\n" and an empty list
     * yields "".
     */
    public String getAppKeyStr() {
        StringBuilder builder = new StringBuilder();
        for (MeshAppKey appKey : this.appKeyList) {
            builder.append("\nindex: ").append(appKey.index).append(" -- ").append("key: ").append(appKey.key);
        }
        return builder.toString();
    }

    public String getNetKeyStr() {
        StringBuilder builder = new StringBuilder();
        for (MeshNetKey netKey : this.meshNetKeyList) {
            builder.append("\nindex: ").append(netKey.index).append(" -- ").append("key: ").append(netKey.key);
        }
        return builder.toString();
    }

    /**
     * Lists and the provisioner node are shared by reference, not copied. nodes,
     * sequenceNumberWithDevices and meshAddressMobileMapping keep the fresh empty lists, so they
     * serialize as empty arrays.
     */
    public String getMeshInfoForSync() {
        MeshInfo meshInfo = new MeshInfo();
        meshInfo.meshUUID = this.meshUUID;
        meshInfo.provisionerUUID = this.provisionerUUID;
        meshInfo.unicastRange = this.unicastRange;
        meshInfo.meshNetKeyList = this.meshNetKeyList;
        meshInfo.appKeyList = this.appKeyList;
        meshInfo.ivIndex = this.ivIndex;
        meshInfo.localAddress = this.localAddress;
        meshInfo.provisionIndex = this.provisionIndex;
        meshInfo.addressTopLimit = this.addressTopLimit;
        meshInfo.scenes = this.scenes;
        meshInfo.groupIndex = this.groupIndex;
        meshInfo.provisioners = this.provisioners;
        meshInfo.provisionerNode = this.provisionerNode;
        meshInfo.sequenceNumber = this.sequenceNumber;
        String json = JsonHelper.Companion.getGson().toJson(meshInfo);
        return json;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
