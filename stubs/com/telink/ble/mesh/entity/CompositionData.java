/*
 * Stand-in for the Telink BLE mesh SDK's CompositionData (no registry serves the SDK); written from the app's
 * call sites. See foundation/SimulatedMesh.java for the whole stand-in.
 */
package com.telink.ble.mesh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Composition Data page 0 of a node: company, product and version ids, replay protection list size,
 * features, and its elements with their SIG (2-byte) and vendor (4-byte) model identifiers.
 * Kept as plain fields, because the app stores it with Gson.
 */
public class CompositionData implements Serializable {
    public int cid;
    public int pid;
    public int vid;
    public int crpl;
    public int features;
    public List<Element> elements = new ArrayList<>();

    /** parses page 0 (without the page number byte), all numbers little-endian */
    public static CompositionData from(byte[] data) {
        CompositionData cd = new CompositionData();
        int i = 0;
        cd.cid = u16(data, i);
        cd.pid = u16(data, i + 2);
        cd.vid = u16(data, i + 4);
        cd.crpl = u16(data, i + 6);
        cd.features = u16(data, i + 8);
        i += 10;
        while (i + 4 <= data.length) {
            Element element = new Element();
            element.location = u16(data, i);
            element.sigNum = data[i + 2] & 0xFF;
            element.vendorNum = data[i + 3] & 0xFF;
            i += 4;
            element.sigModels = new ArrayList<>();
            for (int m = 0; m < element.sigNum; m++, i += 2) {
                element.sigModels.add(u16(data, i));
            }
            element.vendorModels = new ArrayList<>();
            for (int m = 0; m < element.vendorNum; m++, i += 4) {
                element.vendorModels.add(u16(data, i) | (u16(data, i + 2) << 16));
            }
            cd.elements.add(element);
        }
        return cd;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
    }

    public static class Element implements Serializable {
        public int location;
        public int sigNum;
        public int vendorNum;
        public List<Integer> sigModels;
        public List<Integer> vendorModels;
    }
}
