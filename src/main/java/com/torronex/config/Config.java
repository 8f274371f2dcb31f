/*
 * Native-backed stream source; the static block loads the config library before either native
 * method can run.
 */
package com.torronex.config;

import java.io.InputStream;

public class Config {
    static {
        System.loadLibrary("config");
    }

    public native InputStream open(String name);

    public native InputStream read(byte[] bytes);
}
