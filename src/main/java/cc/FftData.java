package cc;

/**
 * One frame of FFT output for the visualizer's renderers, with the sample rate it was taken at.
 */
public class FftData {
    public final byte[] bytes;
    public final int sampleRate;

    public FftData(byte[] bytes, int sampleRate) {
        this.bytes = bytes;
        this.sampleRate = sampleRate;
    }
}
