package com.torronex.mzanalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import audio.SampleBuffer;

/**
 * Singleton that buffers audio samples and analyses one frame at a time on a single worker thread,
 * reporting three energy values to listeners.
 */
public class MzAnalyzer {
    private static MzAnalyzer instance = null;
    /**
     * Samples per frame; each processSamples call sets 4096 for mode 1, otherwise 8192.
     */
    private static int frameSize = 4096;

    /**
     * One thread, so queued analyses run in order and never overlap.
     */
    private Executor executor = Executors.newFixedThreadPool(1);
    private SampleBuffer buffer = new SampleBuffer();
    /**
     * True while no analysis is queued or running; processSamples only queues a frame when it is true.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);
    private List<AnalysisListener> listeners = new CopyOnWriteArrayList<>();

    static {
        System.loadLibrary("mzanalyzer");
    }

    public interface AnalysisListener {
        void onEnergy(float low, float mid, float high);
    }

    private MzAnalyzer() {

    }

    /**
     * Get MzAnalyzer instance
     *
     * @return Single instance of MzAnalyzer
     */
    public synchronized static MzAnalyzer getInstance() {
        if (instance == null) {
            instance = new MzAnalyzer();
            // init runs once, inside the synchronized getter, before the instance is handed out.
            instance.init();
        }

        return instance;
    }

    /**
     * Notify AnalysisListener
     *
     * @param low  First energy value
     * @param mid  Second energy value
     * @param high Third energy value
     */
    private void notifyListeners(float low, float mid, float high) {
        // Runs on the worker thread that did the analysis.
        for (AnalysisListener listener : listeners) {
            listener.onEnergy(low, mid, high);
        }
    }

    /**
     * Runs the given task, ignoring any exception it throws
     *
     * @param runnable Task to run
     */
    private void runSafely(Runnable runnable) {
        // Exceptions are dropped, so the caller cannot tell that a write or read failed.
        try {
            runnable.run();
        } catch (Exception e) {

        }
    }

    /**
     * Write samples
     *
     * @param samples Sample points extracted from the audio data
     * @param length  Number of sample points
     */
    private void writeSamples(short[] samples, int length) {
        buffer.write(samples, length);
    }

    /**
     * Extract one frame of samples
     *
     * @param ref Receives the extracted sample points
     */
    private void extractSamples(AtomicReference ref) {
        ref.set(buffer.read(frameSize));
    }

    /**
     * Run analysis
     *
     * @param ref  Sample points extracted from the audio data(Atomic Reference)
     * @param mode Analysis mode passed to the native analyzer
     */
    private void runAnalysis(AtomicReference ref, int mode) {
        try {
            idle.set(false);

            // The loop below reads 11 values and the listeners get 3; shorter native results throw
            // and are caught below.
            short[] frame = (short[]) ref.get();
            float[] energy = analyzeWave(frame, frame.length, mode);
            String logString = "";
            for (int i = 0; i < 11; ++i) {
                logString += energy[i] + " \t";
            }

            float[] result = analyzeEnergy(energy);

            String.format("%f\t%f\t%f", result[0], result[1], result[2]);
            notifyListeners(result[0], result[1], result[2]);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Restores idle even after a failure; otherwise no later frame would be queued.
            idle.set(true);
        }
    }

    private native void init();

    private native float[] analyzeWave(short[] buffer, int frameSize, int id);

    private native float[] analyzeEnergy(float[] buffer);

    /**
     * bind Analysis Listener
     *
     * @param listener Listener to add; ignored if null or already added
     */
    public void addListener(AnalysisListener listener) {
        // Null and duplicates are ignored, so each listener is called once per frame.
        if (listener == null || listeners.contains(listener)) return;

        listeners.add(listener);
    }

    /**
     * Remove bound listeners
     *
     * @param listener Listener to remove; ignored if null or not added
     */
    public void removeListener(AnalysisListener listener) {
        if (listener == null || !listeners.contains(listener)) return;

        listeners.remove(listener);
    }

    /**
     * Extract sampling points from audio data and perform spectrum analysis
     *
     * @param samples audio data
     * @param length  number of samples
     * @param mode    analysis mode; 1 uses 4096-sample frames, otherwise 8192
     */
    public void processSamples(short[] samples, int length, int mode) {
        runSafely(() -> writeSamples(samples, length));

        // Set before the size check, so this call's mode decides the frame length.
        if(mode == 1){
            frameSize = 4096;
        } else {
            frameSize = 8192;
        }

        // Example: mode 1 with 5000 samples buffered takes one 4096-sample frame, then the buffer
        // is cleared.
        if (buffer.size() >= frameSize && idle.compareAndSet(true, false)) {
            AtomicReference<short[]> ref = new AtomicReference<>(null);

            runSafely(() -> extractSamples(ref));
            buffer.clear();
            // Nothing is queued when extraction failed and left ref null.
            if (ref.get() != null) executor.execute(() -> runAnalysis(ref, mode));
            else idle.set(true);
        }
    }

}
