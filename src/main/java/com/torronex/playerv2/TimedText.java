package com.torronex.playerv2;

import java.nio.charset.StandardCharsets;

/**
 * A subtitle or lyric line the native player posts with its timed-text event, as UTF-8 bytes.
 */
public class TimedText {
    private final String text;

    public TimedText(byte[] data) {
        this.text = new String(data, StandardCharsets.UTF_8);
    }

    public String getText() {
        return text;
    }
}
