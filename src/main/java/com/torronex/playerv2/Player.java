/*
 * Java side of a native audio player, kept as one shared instance, that plays a list of file paths
 * and publishes track state through LiveData fields. The clickPlay, clickNext, clickPrev and
 * clickStop methods move a small STOPPED/PLAYING/PAUSED state machine and drive the native calls
 * in the order set source, prepare, start, with reset between tracks. Native code reports events
 * through postEventFromNative, which hands them to an EventHandler on a looper. The EventHandler
 * sends each event to the matching listener field, and the built-in listeners read position and
 * duration from native code and post them to the main thread.
 */
package com.torronex.playerv2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.lifecycle.MutableLiveData;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Player {
  private static final String TAG = "PlayerV2";

  /**
   * Only the click methods change this state; clickStop returns it to STOPPED from either other
   * state.
   */
  private enum Status {
    STOPPED,
    PLAYING,
    PAUSED,
  }

  /**
   * Fields observed by the UI; every write made from listener callbacks is posted through handler,
   * because LiveData.setValue must run on the main thread.
   */
  public MutableLiveData<String> songName = new MutableLiveData<>("");
  public MutableLiveData<String> artistName = new MutableLiveData<>("");
  public MutableLiveData<Integer> duration;
  public MutableLiveData<Integer> sampleRate;
  public MutableLiveData<Integer> bitDepth;
  public MutableLiveData<Integer> fileSize;
  public MutableLiveData<Integer> playOffset;
  public MutableLiveData<Integer> playOffsetPercent;
  public MutableLiveData<Boolean> isPlaying;
  public MutableLiveData<String> codec;
  /**
   * Single shared instance, created on the first getInstance call.
   */
  private static Player player;
  private Status currentStatus;
  private SurfaceHolder mSurfaceHolder;
  private boolean mStayAwake;
  private boolean mScreenOnWhilePlaying;

  /**
   * EventHandler drops every incoming event while this is 0.
   */
  private long mNativeContext;
  private int mNativeSurfaceTexture;

  /**
   * Main-looper handler used only to post LiveData updates.
   */
  private Handler handler;

  /**
   * Player-owned copy of the track paths; setPlaylist replaces its contents rather than keeping
   * the caller's list.
   */
  private List<String> playlist;
  /**
   * Path of the selected track, or null when nothing is selected; clickNext and clickPrev then
   * start from index 0.
   */
  private String currentPlay;

  static {
    // Loads the native library once, when the class is initialized, so every native method below
    // is bound before the first instance exists.
    System.loadLibrary("playerv2");
    player = null;
  }

  private PowerManager.WakeLock mWakeLock = null;

  private EventHandler mEventHandler;
  private OnPreparedListener mOnPreparedListener;
  private OnErrorListener mOnErrorListener;
  private OnInfoListener mOnInfoListener;
  private OnCompletionListener mOnCompletionListener;
  private OnSeekCompleteListener mOnSeekCompleteListener;
  private OnTimedTextListener mOnTimedTextListener;
  private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
  /**
   * Several buffering listeners can be registered, unlike the single-slot listeners above; the
   * constructor adds the first one.
   */
  private List<OnBufferingUpdateListener> mOnBufferingUpdateListener;

  private Player() {
    currentStatus = Status.STOPPED;
    handler = new Handler(Looper.getMainLooper());
    playlist = new ArrayList<>();
    currentPlay = null;

    duration = new MutableLiveData<>(0);
    sampleRate = new MutableLiveData<>(0);
    bitDepth = new MutableLiveData<>(0);
    fileSize = new MutableLiveData<>(0);
    playOffset = new MutableLiveData<>(0);
    playOffsetPercent = new MutableLiveData<>(0);
    isPlaying = new MutableLiveData<>(false);
    codec = new MutableLiveData<>("");

    mOnBufferingUpdateListener = new ArrayList<>();

    Looper looper;
    // Events are delivered on the creating thread's looper if it has one, otherwise on the main
    // looper.
    if ((looper = Looper.myLooper()) != null) {
      mEventHandler = new EventHandler(this, looper);
    } else if ((looper = Looper.getMainLooper()) != null) {
      mEventHandler = new EventHandler(this, looper);
    } else {
      mEventHandler = null;
    }

    mOnPreparedListener = mediaPlayer -> {
    };

    // Returning true marks the error handled, so handleMessage does not also call the completion
    // listener.
    mOnErrorListener = (mediaPlayer, what, extra) -> {
      this.clickStop();
      return true;
    };

    mOnInfoListener = (mediaPlayer, what, extra) -> {
      // Native values are read here on the event thread, and only the results are posted to the
      // main thread.
      Metadata metadata = this.getMetadataFromFile();

      final int durationN = this.getDuration();
      final int sampleRateN = this.getSampleRate();
      final int playOffsetN = this.getCurrentPosition();

      handler.post(() -> {
        songName.setValue(this.currentPlay);
        duration.setValue(durationN);
        sampleRate.setValue(sampleRateN);
        playOffset.setValue(playOffsetN);
        // Multiplies before dividing to keep integer precision, e.g. offset 50000 and duration
        // 200000 give 5000000 / 200000 = 25; a zero duration yields 0 rather than dividing by
        // zero.
        playOffsetPercent.setValue(durationN > 0 ? playOffsetN * 100 / durationN : 0);

        // Artist and bit depth are cleared only when no metadata could be read or parsed.
        if (metadata == null) {
          artistName.setValue("");
          bitDepth.setValue(0);
        }
      });

      return true;
    };

    mOnCompletionListener = mediaPlayer -> {
    };

    mOnSeekCompleteListener = mediaPlayer -> {
    };

    mOnTimedTextListener = (mediaPlayer, text) -> {
    };

    mOnVideoSizeChangedListener = (mediaPlayer, width, height) -> {
    };

    // Each buffering update refreshes the play position and its percentage of the last published
    // duration.
    this.addOnBufferingUpdateListener((mp, percent) -> {
      int offset = this.getCurrentPosition();

      String.format("Percent: %f", offset * 100f / this.duration.getValue());

      handler.post(() -> {
        playOffset.setValue(offset);
        final int durationV = this.duration.getValue();
        playOffsetPercent.setValue(durationV > 0 ? offset * 100 / durationV : 0);
      });
    });

    // Native setup runs last, after every LiveData field and listener is assigned, so events
    // posted back through the weak reference find a fully built object.
    nativeInit();
    nativeSetup(new WeakReference<>(this));
  }

  /**
   * Synchronized so concurrent first calls cannot build two instances, each loading its own native
   * state.
   */
  public static synchronized Player getInstance() {
    if (player == null) {
      player = new Player();
    }
    return player;
  }

  /**
   * Maps an event code to its constant name for text output; any unlisted code gives "UNKNOWN".
   */
  private static String getWhat(int what) {
    switch (what) {
      case MEDIA_NOP:
        return "MEDIA_NOP";
      case MEDIA_PREPARED:
        return "MEDIA_PREPARED";
      case MEDIA_PLAYBACK_COMPLETE:
        return "MEDIA_PLAYBACK_COMPLETE";
      case MEDIA_BUFFERING_UPDATE:
        return "MEDIA_BUFFERING_UPDATE";
      case MEDIA_SEEK_COMPLETE:
        return "MEDIA_SEEK_COMPLETE";
      case MEDIA_SET_VIDEO_SIZE:
        return "MEDIA_SET_VIDEO_SIZE";
      case MEDIA_ERROR:
        return "MEDIA_ERROR";
      case MEDIA_INFO:
        return "MEDIA_INFO";
      case MEDIA_TIMED_TEXT:
        return "MEDIA_TIMED_TEXT";
      default:
        return "UNKNOWN";
    }
  }

  /**
   * Entry point for events from native code; weakSelf must be a WeakReference to a Player, like
   * the one passed to nativeSetup. Events for a collected Player are dropped, and the rest are
   * queued to that Player's EventHandler, so listeners run on its looper rather than the calling
   * thread.
   */
  private static void postEventFromNative(
      Object weakSelf,
      int what,
      int arg1,
      int arg2,
      Object obj) {
    String.format("what: %s arg1: %d arg2: %d", getWhat(what), arg1, arg2);

    Player player = (Player) ((WeakReference) weakSelf).get();
    if (player == null) {
      return;
    }

    if (player.mEventHandler != null) {
      Message m = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
      player.mEventHandler.sendMessage(m);
    }
  }

  private void setOnCompletionListener(OnCompletionListener listener) {
    this.mOnCompletionListener = listener;
  }

  private void setOnErrorListener(OnErrorListener listener) {
    this.mOnErrorListener = listener;
  }

  private void setOnInfoListener(OnInfoListener listener) {
    this.mOnInfoListener = listener;
  }

  private void setOnPreparedListener(OnPreparedListener listener) {
    this.mOnPreparedListener = listener;
  }

  private void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    this.mOnSeekCompleteListener = listener;
  }

  private void setOnTimedTextListener(OnTimedTextListener listener) {
    this.mOnTimedTextListener = listener;
  }

  private void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    this.mOnVideoSizeChangedListener = listener;
  }

  /**
   * The wake lock is acquired or released only when its held state differs from the request; with
   * no wake lock only the flag and the screen-on setting change.
   */
  private void stayAwake(boolean awake) {
    if (mWakeLock != null) {
      if (awake && !mWakeLock.isHeld()) {
        mWakeLock.acquire();
      } else if (!awake && mWakeLock.isHeld()) {
        mWakeLock.release();
      }
    }
    mStayAwake = awake;
    updateSurfaceScreenOn();
  }

  private void updateSurfaceScreenOn() {
    if (mSurfaceHolder != null) {
      // The screen is kept on only while both flags are true.
      mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
    }
  }

  public void addOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    this.mOnBufferingUpdateListener.add(listener);
  }

  /**
   * Removes the first registered listener equal to the argument; nothing happens if it was never
   * added.
   */
  public void removeOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    this.mOnBufferingUpdateListener.remove(listener);
  }

  /**
   * Selects the following track with wraparound and loads it. An empty playlist stops playback
   * instead, and a current track missing from the playlist restarts at index 0.
   */
  public void clickNext() {
    if (this.currentPlay == null) {
      if (this.playlist.size() > 0) {
        this.currentPlay = this.playlist.get(0);
      } else {
        this.clickStop();
        return;
      }
    } else {
      if (this.playlist.size() > 0) {
        if (this.playlist.contains(this.currentPlay)) {
          // E.g. with 3 tracks and the current one at index 2, (2 + 1) % 3 = 0 wraps to the first
          // track.
          final int index = (this.playlist.indexOf(this.currentPlay) + 1) % this.playlist.size();
          this.currentPlay = this.playlist.get(index);
        } else {
          this.currentPlay = this.playlist.get(0);
        }
      } else {
        this.clickStop();
        return;
      }
    }

    // Posted rather than set directly, since this method may run off the main thread.
    handler.post(() -> songName.setValue(this.currentPlay));

    switch (this.currentStatus) {
      case STOPPED:
        this.currentStatus = Status.PLAYING;

        this.setDataSourceAndHeaders(this.currentPlay, null, null);
        this.prepare();
        this.start();
        break;
      case PAUSED:
      case PLAYING:
        this.currentStatus = Status.PLAYING;

        // The native player is reset before a new source is set, with a 100 ms pause in between;
        // an interrupted sleep is ignored.
        this.reset();
        try {
          Thread.sleep(100);
        } catch (Exception e) {
        }
        this.setDataSourceAndHeaders(this.currentPlay, null, null);
        this.prepare();
        this.start();
        break;
    }
  }

  /**
   * Toggles playback. From STOPPED it starts the first playlist track and does nothing on an empty
   * list. From PAUSED it resumes, and from PLAYING it pauses.
   */
  public void clickPlay() {
    switch (this.currentStatus) {
      case STOPPED:
        if (this.playlist.size() > 0) {
          this.currentStatus = Status.PLAYING;

          this.isPlaying.setValue(true);

          this.currentPlay = this.playlist.get(0);
          this.setDataSourceAndHeaders(this.currentPlay, null, null);
          this.prepare();
          this.start();
        }
        break;
      case PAUSED:
        // Resumes from the last position published to playOffset, which the info and buffering
        // listeners keep updated.
        this.seekTo(this.playOffset.getValue());
        this.start();

        this.currentStatus = Status.PLAYING;

        this.isPlaying.setValue(true);
        break;
      case PLAYING:
        this.pause();

        this.currentStatus = Status.PAUSED;

        this.isPlaying.setValue(false);
        break;
    }
    handler.post(() -> songName.setValue(this.currentPlay));
  }

  /**
   * Mirror of clickNext that steps backwards; the empty-playlist and missing-track cases behave
   * the same way.
   */
  public void clickPrev() {
    if (this.currentPlay == null) {
      if (this.playlist.size() > 0) {
        this.currentPlay = this.playlist.get(0);
      } else {
        this.clickStop();
        return;
      }
    } else {
      if (this.playlist.size() > 0) {
        if (this.playlist.contains(this.currentPlay)) {
          // Adding the size keeps the operand non-negative: at index 0 of 3 tracks, (0 - 1 + 3) %
          // 3 = 2 selects the last track.
          final int index = (this.playlist.indexOf(this.currentPlay) - 1 + this.playlist.size()) %
              this.playlist.size();
          this.currentPlay = this.playlist.get(index);
        } else {
          this.currentPlay = this.playlist.get(0);
        }
      } else {
        this.clickStop();
        return;
      }
    }

    handler.post(() -> songName.setValue(this.currentPlay));

    switch (this.currentStatus) {
      case STOPPED:
        this.currentStatus = Status.PLAYING;

        this.setDataSourceAndHeaders(this.currentPlay, null, null);
        this.prepare();
        this.start();
        break;
      case PAUSED:
      case PLAYING:
        this.currentStatus = Status.PLAYING;

        this.reset();
        try {
          Thread.sleep(100);
        } catch (Exception e) {
        }
        this.setDataSourceAndHeaders(this.currentPlay, null, null);
        this.prepare();
        this.start();
        break;
    }
  }

  public void clickStop() {
    // Only PAUSED and PLAYING reset the native player and clear the selection; from STOPPED this
    // only clears the displayed name.
    switch (this.currentStatus) {
      case PAUSED:
      case PLAYING:
        this.currentStatus = Status.STOPPED;

        this.isPlaying.setValue(false);

        this.currentPlay = null;

        this.reset();
        break;
    }

    handler.post(() -> songName.setValue(""));
  }

  /**
   * Returns null when native code returns no map or when the map fails to parse; callers treat
   * null as no metadata.
   */
  public Metadata getMetadataFromFile() {
    Metadata metadata = new Metadata();
    HashMap map = this.getMetadata(false, false, null);

    if (map == null) {
      return null;
    } else {
      if (!metadata.parse(map)) {
        return null;
      }

      return metadata;
    }
  }

  /**
   * Replaces the playlist contents, then stops unless the current track is still in the new list,
   * so a continuing track keeps playing across the change.
   */
  public void setPlaylist(List<String> playlist) {
    this.playlist.clear();
    this.playlist.addAll(playlist);

    if (this.currentPlay != null) {
      if (!this.playlist.contains(this.currentPlay)) {
        this.clickStop();
      }
    } else {
      this.clickStop();
    }
  }

  /**
   * Native player operations; the click methods use setDataSourceAndHeaders, prepare and start in
   * that order, with reset before switching tracks.
   */
  private native void setDataSourceAndHeaders(final String path, final String[] keys,
                                              final String[] values);

  private native void setDataSourceFD(FileDescriptor fd, long offset, long length);

  private native void prepare();

  private native void prepareAsync();

  private native void start();

  private native void stop();

  private native void pause();

  private native int getDuration();

  private native int getCurrentPosition();

  private native int getSampleRate();

  private native void seekTo(int msec);

  private native void reset();

  private native int getVideoWidth();

  private native int getVideoHeight();

  private native void setVolume(float leftVolume, float rightVolume);

  private native boolean isLooping();

  private native void setLooping(boolean looping);

  private native boolean isPlaying();

  private native void setNextMediaPlayer(Player next);

  private native void release();

  private native void setAudioStreamType(int streamtype);

  private native void setVideoSurface(Surface mSurface);

  private native void setAuxEffectSendLevel(float level);

  private native void attachAuxEffect(int effectId);

  private native void setAudioSessionId(int sessionId);

  private native int getAudioSessionId();

  private native void nativeFinalize();

  private native void nativeInit();

  private native void nativeSetup(Object mediaplayerThisWeak);

  private native HashMap getMetadata(final boolean update_only, final boolean apply_filter,
                                     HashMap reply);

  private native int setMetadataFilter(String[] allow, String[] block);

  public native int getData(short[] data);

  private interface OnCompletionListener {
    void onCompletion(Player mediaPlayer);
  }

  public interface OnBufferingUpdateListener {
    void onBufferingUpdate(Player mediaPlayer, int percent);
  }

  private interface OnSeekCompleteListener {
    void onSeekComplete(Player mediaPlayer);
  }

  private interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(Player mediaPlayer, int width, int height);
  }

  private interface OnPreparedListener {
    void onPrepared(Player mediaPlayer);
  }

  private interface OnTimedTextListener {
    void onTimedText(Player mediaPlayer, TimedText text);
  }

  private interface OnErrorListener {
    boolean onError(Player mediaPlayer, int what, int extra);
  }

  private interface OnInfoListener {
    boolean onInfo(Player mediaPlayer, int what, int extra);
  }

  /**
   * Dispatches queued native events on the looper chosen in the Player constructor, reading the
   * listener fields of the enclosing Player at the time each event is handled.
   */
  private class EventHandler extends Handler {
    private Player mMediaPlayer;

    private EventHandler(Player mp, Looper looper) {
      super(looper);
      mMediaPlayer = mp;
    }

    @Override
    public void handleMessage(Message msg) {
      // Events that arrive after the native context is cleared are logged and discarded.
      if (mMediaPlayer.mNativeContext == 0) {
        Log.w(TAG, "mediaplayer went away with unhandled events");
        return;
      }
      switch (msg.what) {
        case MEDIA_PREPARED:
          if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mMediaPlayer);
          }
          return;
        case MEDIA_PLAYBACK_COMPLETE:
          if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mMediaPlayer);
          }
          stayAwake(false);
          return;
        case MEDIA_SET_VIDEO_SIZE:
          if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
          }
          return;
        case MEDIA_ERROR:
          new StringBuilder().append("Error (").append(msg.arg1).append(",").append(msg.arg2).append(")");
          // The completion listener runs only for errors the error listener did not handle, and
          // the wake lock is released in both cases.
          boolean error_was_handled = false;
          if (mOnErrorListener != null) {
            error_was_handled = mOnErrorListener.onError(mMediaPlayer, msg.arg1, msg.arg2);
          }
          if (mOnCompletionListener != null && !error_was_handled) {
            mOnCompletionListener.onCompletion(mMediaPlayer);
          }
          stayAwake(false);
          return;
        case MEDIA_INFO:
          if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING) {
            new StringBuilder().append("Info (").append(msg.arg1).append(",").append(msg.arg2).append(")");
          }
          if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
          }
          return;
        case MEDIA_SEEK_COMPLETE:
          if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
          }
          return;

        case MEDIA_BUFFERING_UPDATE:
          if (mOnBufferingUpdateListener != null) {
            // Listeners are called in the order they were added.
            for (OnBufferingUpdateListener listener : mOnBufferingUpdateListener) {
              listener.onBufferingUpdate(mMediaPlayer, msg.arg1);
            }
          }
          return;

        case MEDIA_TIMED_TEXT:
          if (mOnTimedTextListener != null) {
            // A null payload is passed on as null text, a byte array is wrapped in TimedText, and
            // a payload of any other type is dropped.
            if (msg.obj == null) {
              mOnTimedTextListener.onTimedText(mMediaPlayer, null);
            } else {
              if (msg.obj instanceof byte[]) {
                TimedText text = new TimedText((byte[]) msg.obj);
                mOnTimedTextListener.onTimedText(mMediaPlayer, text);
              }
            }
          }
          return;

        // Breaks instead of returning, so it falls out of the switch with no action.
        case MEDIA_NOP: // ignore
          break;

        default:
          new StringBuilder().append("Unknown message type ").append(msg.what);
      }
    }
  }

  /**
   * Event codes carried in Message.what; these values must match the codes the native side posts.
   */
  private static final int MEDIA_NOP = 0;
  private static final int MEDIA_PREPARED = 1;
  private static final int MEDIA_PLAYBACK_COMPLETE = 2;
  private static final int MEDIA_BUFFERING_UPDATE = 3;
  private static final int MEDIA_SEEK_COMPLETE = 4;
  private static final int MEDIA_SET_VIDEO_SIZE = 5;
  private static final int MEDIA_ERROR = 100;
  private static final int MEDIA_INFO = 200;
  private static final int MEDIA_TIMED_TEXT = 99;

  /**
   * Codes carried in arg1 of MEDIA_ERROR and MEDIA_INFO events.
   */
  private static final int MEDIA_ERROR_SERVER_DIED = 100;
  private static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
  private static final int MEDIA_ERROR_UNKNOWN = 1;

  private static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
  private static final int MEDIA_INFO_BUFFERING_START = 701;
  private static final int MEDIA_INFO_BUFFERING_END = 702;
  private static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
  private static final int MEDIA_INFO_NOT_SEEKABLE = 801;
  private static final int MEDIA_INFO_METADATA_UPDATE = 802;
  private static final int MEDIA_INFO_UNKNOWN = 1;
}
