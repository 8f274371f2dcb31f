/*
 * Two mesh security levels, each with a lowercase text label returned by getDesc.
 */
package com.torronex.bean.bluetooth;

public enum MeshSecurity {
    Secure("secure"),

    Insecure("insecure");
    private String desc;
    MeshSecurity(String desc) {
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
}
