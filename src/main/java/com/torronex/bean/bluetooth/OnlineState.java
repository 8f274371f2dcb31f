/*
 * Maps an integer status code to ON (1), OFF (0) or OFFLINE (-1). getBySt scans the constants in
 * declaration order for a matching code.
 */
package com.torronex.bean.bluetooth;

import java.io.Serializable;

public enum OnlineState implements Serializable {
    ON(1),

    OFF(0),

    OFFLINE(-1);

    public final int st;

    OnlineState(int st) {
        this.st = st;
    }

    public static OnlineState getBySt(int st) {
        for (OnlineState state : OnlineState.values()) {
            if (st == state.st) {
                return state;
            }
        }
        // Any unmatched code, for example 5, gives OFFLINE, the same result as -1.
        return OFFLINE;
    }
}
