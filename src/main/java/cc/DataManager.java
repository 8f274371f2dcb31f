package cc;

/**
 * One frame of waveform samples for the visualizer's renderers.
 */
public class DataManager {
    public final byte[] bytes;

    public DataManager(byte[] bytes) {
        this.bytes = bytes;
    }
}
