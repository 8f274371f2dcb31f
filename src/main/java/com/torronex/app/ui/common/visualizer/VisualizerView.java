/*
 * Draws audio visualisations by handing sampled bytes to a set of renderers, which paint into one
 * off-screen bitmap that is then copied onto the view. Callers register renderers with addRenderer
 * and push bytes with setWaveformData, which triggers a redraw. Each onDraw first fades the
 * bitmap's earlier contents, so past frames linger as dimming trails under the new one. The cache
 * bitmap and its canvas are static, so every instance of this view draws into and shows the same
 * image.
 */
package com.torronex.app.ui.common.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cc.DataManager;

import cc.FftData;

import dc.ZalvaNiaProgressViewModel;

import java.util.HashSet;
import java.util.Set;

public class VisualizerView extends View {

    /**
     * Created at the size of the canvas being drawn when none exists or the old one was recycled;
     * otherwise it is reused as is.
     */
    static Bitmap cacheBitmap;
    static Canvas cacheCanvas;
    private Rect bounds = new Rect();
    private Paint overlayPaint = new Paint();
    private Paint fadePaint = new Paint();

    private byte[] waveformData, fftData;
    private Set<ZalvaNiaProgressViewModel> renderers;
    public boolean drawEnabled = true;
    int sampleRate = 44100;
    boolean clearPending = false;

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        waveformData = null;
        fftData = null;
        overlayPaint.setColor(Color.argb(122, 255, 255, 255)); // semi transparent white
        // With MULTIPLY the result alpha is the product of both alphas, so a fully opaque pixel
        // drops to 196 after one frame and about 151 after two.
        fadePaint.setColor(Color.argb(196, 196, 196, 196)); // darkens the previous frame on each draw
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        renderers = new HashSet<ZalvaNiaProgressViewModel>();
    }

    /**
     * As a HashSet, a renderer equal to one already held is not added twice, and the order in
     * which renderers draw is not defined.
     */
    public void addRenderer(ZalvaNiaProgressViewModel renderer) {
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    public void clearRenderers() {
        renderers.clear();
    }

    /**
     * The array is kept by reference and wrapped anew on every draw, so later changes to it show
     * in later frames.
     */
    public void setWaveformData(byte[] data) {
        waveformData = data;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawEnabled) {
            return;
        }
        bounds.set(0, 0, this.getWidth(), this.getHeight());

        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
        if (cacheCanvas == null) {
            cacheCanvas = new Canvas(cacheBitmap);
        }
        cacheCanvas.drawPaint(fadePaint);

        // despatch waveform to renderers:
        if (waveformData != null) {
            DataManager waveform = new DataManager(waveformData);
            for (ZalvaNiaProgressViewModel renderer : renderers) {
                renderer.renderWaveform(cacheCanvas, waveform, bounds);
            }
        }
        if (fftData != null) {
            FftData fft = new FftData(fftData, sampleRate);
            for (ZalvaNiaProgressViewModel renderer : renderers) {
                renderer.renderFft(cacheCanvas, fft, bounds);
            }
        }
        // The overlay is painted once, after the renderers, and the flag is cleared so later
        // frames only fade.
        if (clearPending) {
            clearPending = false;
            cacheCanvas.drawPaint(overlayPaint);
        }

        if (!cacheBitmap.isRecycled()) {
            canvas.drawBitmap(cacheBitmap, new Matrix(), null);
        }
    }
}
