/*
 * Common read access to a mesh key that has an index, a name and a string value.
 */
package com.torronex.bean.bluetooth;

public interface MeshKey {

    int getIndex();

    String getKey();

    String getName();
}
