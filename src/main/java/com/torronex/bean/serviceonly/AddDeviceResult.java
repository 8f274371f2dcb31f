/*
 * Enumerates three outcomes of adding a device, each carrying a fixed message string returned by
 * getMessage.
 */
package com.torronex.bean.serviceonly;

public enum AddDeviceResult {
    NotAdd("NotAdded"),
    Owner("DeviceOwner"),
    Added( "AlreadyExists");

     private String message;
    AddDeviceResult(String message){
        this.message = message;
    }

    public String getMessage(){
        return this.message;
    }
}
