package dc;

import android.graphics.Canvas;
import android.graphics.Rect;

import cc.DataManager;
import cc.FftData;

/**
 * A renderer VisualizerView hands each waveform and FFT frame to, with the canvas and bounds to
 * draw into.
 */
public interface ZalvaNiaProgressViewModel {
    void renderWaveform(Canvas canvas, DataManager data, Rect rect);

    void renderFft(Canvas canvas, FftData data, Rect rect);
}
