/*
 * Stand-in for libmzanalyzer, the native side of com.torronex.mzanalyzer.MzAnalyzer, which is not
 * part of the sources; written from its Java callers (MzAnalyzer, DanceViewModel).
 *
 * analyzeWave takes one frame of 16-bit samples (the id is the channel count: the microphone path
 * passes 1, the player path 2 for interleaved stereo), mixes it to mono, and returns the energies
 * of 11 octave bands of its spectrum (Hann window, FFT): band k holds the bins [N/2^(12-k),
 * N/2^(11-k)) of an N-point FFT, so with 4096 samples at 44.1 kHz band 0 is about 11-22 Hz and
 * band 10 is 11-22 kHz. A band's energy is the mean square of its part of the signal (a
 * full-scale sine gives 0.5).
 *
 * analyzeEnergy reduces the band energies to the three values DanceViewModel uses as the colour:
 * hue (degrees, 0 for the lowest band up to 300 for the highest, from the spectrum's centroid),
 * saturation (the share of the strongest band: a pure tone is saturated, broad noise pale) and
 * value (the level from -60 dBFS, which gives 0, up to a full-scale sine, which gives 1).
 * Silence gives 0, 0, 0: no light.
 *
 * Built by the pom with the machine's C compiler into target/native/libmzanalyzer.so.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define BANDS 11

/* In-place radix-2 FFT of n (a power of two) complex values. */
static void fft(double *re, double *im, int n) {
    for (int i = 1, j = 0; i < n; i++) {
        int bit = n >> 1;
        for (; j & bit; bit >>= 1) j ^= bit;
        j ^= bit;
        if (i < j) {
            double t = re[i]; re[i] = re[j]; re[j] = t;
            t = im[i]; im[i] = im[j]; im[j] = t;
        }
    }
    for (int len = 2; len <= n; len <<= 1) {
        double angle = -2 * M_PI / len;
        for (int i = 0; i < n; i += len) {
            for (int k = 0; k < len / 2; k++) {
                double wr = cos(angle * k), wi = sin(angle * k);
                double *ar = &re[i + k], *ai = &im[i + k], *br = &re[i + k + len / 2], *bi = &im[i + k + len / 2];
                double tr = *br * wr - *bi * wi, ti = *br * wi + *bi * wr;
                *br = *ar - tr; *bi = *ai - ti;
                *ar += tr; *ai += ti;
            }
        }
    }
}

/* The analysis keeps no state between frames: there is nothing to set up. */
JNIEXPORT void JNICALL Java_com_torronex_mzanalyzer_MzAnalyzer_init(JNIEnv *env, jobject self) {
}

JNIEXPORT jfloatArray JNICALL Java_com_torronex_mzanalyzer_MzAnalyzer_analyzeWave(
        JNIEnv *env, jobject self, jshortArray buffer, jint frameSize, jint id) {
    float energy[BANDS] = {0};
    int channels = id > 1 ? id : 1;
    int length = buffer == NULL ? 0 : (*env)->GetArrayLength(env, buffer);
    int frames = (frameSize < length ? frameSize : length) / channels;
    int n = 1;
    while (n * 2 <= frames) n *= 2;
    if (n >= 2) {
        double *re = calloc(n, sizeof(double)), *im = calloc(n, sizeof(double)), windowPower = 0;
        jshort *samples = (*env)->GetShortArrayElements(env, buffer, NULL);
        for (int i = 0; i < n; i++) {
            double mono = 0, w = 0.5 - 0.5 * cos(2 * M_PI * i / n);
            for (int c = 0; c < channels; c++) mono += samples[i * channels + c];
            re[i] = mono / channels / 32768.0 * w;
            windowPower += w * w;
        }
        (*env)->ReleaseShortArrayElements(env, buffer, samples, JNI_ABORT);
        fft(re, im, n);
        for (int k = 0; k < BANDS; k++) {
            double sum = 0;
            for (int b = (n / 2) >> (BANDS - k); b < (n / 2) >> (BANDS - 1 - k); b++) sum += re[b] * re[b] + im[b] * im[b];
            energy[k] = (float) (2 * sum / (n * windowPower));
        }
        free(re);
        free(im);
    }
    jfloatArray result = (*env)->NewFloatArray(env, BANDS);
    (*env)->SetFloatArrayRegion(env, result, 0, BANDS, energy);
    return result;
}

JNIEXPORT jfloatArray JNICALL Java_com_torronex_mzanalyzer_MzAnalyzer_analyzeEnergy(
        JNIEnv *env, jobject self, jfloatArray buffer) {
    int count = (*env)->GetArrayLength(env, buffer);
    jfloat *energy = (*env)->GetFloatArrayElements(env, buffer, NULL);
    double total = 0, weighted = 0, strongest = 0;
    for (int k = 0; k < count; k++) {
        total += energy[k];
        weighted += k * energy[k];
        if (energy[k] > strongest) strongest = energy[k];
    }
    (*env)->ReleaseFloatArrayElements(env, buffer, energy, JNI_ABORT);
    float color[3] = {0, 0, 0};
    if (total > 0 && count > 1) {
        double level = (10 * log10(2 * total) + 60) / 60;
        color[0] = (float) (weighted / total / (count - 1) * 300);
        color[1] = (float) (strongest / total);
        color[2] = (float) (level < 0 ? 0 : level > 1 ? 1 : level);
    }
    jfloatArray result = (*env)->NewFloatArray(env, 3);
    (*env)->SetFloatArrayRegion(env, result, 0, 3, color);
    return result;
}
