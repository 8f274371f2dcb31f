/*
 * Stand-in for libplayerv2, the native side of the media player com.torronex.playerv2.Player,
 * which is not part of the sources; written from its Java callers. A plain stand-in: it keeps the
 * player's state (data source, idle / initialized / prepared / started / paused, position) in the
 * struct whose address Player.mNativeContext holds, and decodes and plays nothing. So a track has
 * no duration, sample rate or tags, the position stays where seekTo put it, getData hands out no
 * samples, and no event is posted to Player.postEventFromNative.
 *
 * Built by the pom with the machine's C compiler into target/native/libplayerv2.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

enum { IDLE, INITIALIZED, PREPARED, STARTED, PAUSED };

typedef struct {
    int state;
    char *path;
    jint position;
} Player;

static jfieldID contextField;

static Player *player(JNIEnv *env, jobject self) {
    return (Player *) (intptr_t) (*env)->GetLongField(env, self, contextField);
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_nativeInit(JNIEnv *env, jobject self) {
    contextField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativeContext", "J");
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_nativeSetup(JNIEnv *env, jobject self, jobject weakSelf) {
    (*env)->SetLongField(env, self, contextField, (jlong) (intptr_t) calloc(1, sizeof(Player)));
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_reset(JNIEnv *env, jobject self) {
    Player *p = player(env, self);
    free(p->path);
    memset(p, 0, sizeof(Player));
}

/* Frees the player; Player.mNativeContext is 0 afterwards. */
JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_release(JNIEnv *env, jobject self) {
    Player *p = player(env, self);
    if (p == NULL) return;
    free(p->path);
    free(p);
    (*env)->SetLongField(env, self, contextField, 0);
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_setDataSourceAndHeaders(
        JNIEnv *env, jobject self, jstring path, jobjectArray keys, jobjectArray values) {
    Player *p = player(env, self);
    if (p->state != IDLE || path == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    p->path = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    p->state = INITIALIZED;
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_prepare(JNIEnv *env, jobject self) {
    Player *p = player(env, self);
    if (p->state == INITIALIZED) p->state = PREPARED;
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_start(JNIEnv *env, jobject self) {
    Player *p = player(env, self);
    if (p->state == PREPARED || p->state == PAUSED) p->state = STARTED;
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_pause(JNIEnv *env, jobject self) {
    Player *p = player(env, self);
    if (p->state == STARTED) p->state = PAUSED;
}

JNIEXPORT void JNICALL Java_com_torronex_playerv2_Player_seekTo(JNIEnv *env, jobject self, jint msec) {
    Player *p = player(env, self);
    if (p->state >= PREPARED) p->position = msec < 0 ? 0 : msec;
}

JNIEXPORT jint JNICALL Java_com_torronex_playerv2_Player_getCurrentPosition(JNIEnv *env, jobject self) {
    return player(env, self)->position;
}

JNIEXPORT jint JNICALL Java_com_torronex_playerv2_Player_getDuration(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_torronex_playerv2_Player_getSampleRate(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_torronex_playerv2_Player_getMetadata(
        JNIEnv *env, jobject self, jboolean updateOnly, jboolean applyFilter, jobject reply) {
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_torronex_playerv2_Player_getData(JNIEnv *env, jobject self, jshortArray data) {
    return 0;
}
