/*
 * Binds a music player screen and keeps two of its views in step with LiveData: the elapsed-text
 * view shows the track title and the seek bar shows the position. Each setter registers its
 * LiveData in an observer slot (0 for title, 2 for position, 1 for track count) and sets a
 * matching dirty bit. LiveData changes come back through onFieldChange, which sets the same bits.
 * executeBindings snapshots and clears the bits under the lock, then reads only the values whose
 * bit, or the full-rebind bit 8 from invalidateAll, is set. Observation takes effect only once a
 * lifecycle owner is set on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class MusicPlayerBinding extends PlayerScreenBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits are 1 for title, 2 for track count, 4 for position and 8 for a full rebind. The initial
     * -1 sets them all until the constructor's invalidateAll replaces it with 8.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(com.torronex.lifi_home.R.id.color_watch, 3);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.dance_visualizer, 4);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layout_player, 5);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.groupscene_nav_list, 6);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layout_player_back_btn, 7);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.groupscene_nav_effect, 8);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.group_play_music_btn, 9);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.group_prev_music_btn, 10);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.group_next_music_btn, 11);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.group_play_repeat_btn, 12);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.group_play_random_btn, 13);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.textView9, 14);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layout_recorder, 15);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.counter_device_recorder_text_layout, 16);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.counter_device_recorder_text_check_icon, 17);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.counter_device_recorder_text, 18);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layout_recorder_back_btn, 19);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.record_button, 20);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.layout_select, 21);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.linearLayout7, 22);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.play_file_btn, 23);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.record_speaker_btn, 24);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.same_wi_fi_text_layout, 25);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.adddevicescene_addap_choosewifi_connect_wifiname_info_layout_3, 26);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.location_text_layout, 27);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.textView65, 28);
        VIEW_IDS.put(com.torronex.lifi_home.R.id.textView66, 29);
    }

    public MusicPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root, the two tagged views and the 27 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, VIEW_IDS));
    }

    private MusicPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 declares three LiveData observer slots. View arguments follow the base class's
        // parameter order, so slot indices are not ascending.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[18], (android.widget.ImageView) bindings[17], (android.widget.LinearLayout) bindings[16], (com.torronex.app.ui.common.visualizer.VisualizerView) bindings[4], (android.widget.ImageButton) bindings[11], (android.widget.ImageButton) bindings[9], (android.widget.ImageButton) bindings[13], (android.widget.ImageButton) bindings[12], (android.widget.ImageButton) bindings[10], (android.widget.ImageButton) bindings[8], (android.widget.ImageButton) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.ImageButton) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (android.widget.ImageButton) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[27], (android.widget.ImageButton) bindings[23], (android.widget.ImageButton) bindings[20], (android.widget.ImageButton) bindings[24], (android.widget.LinearLayout) bindings[25], (android.widget.SeekBar) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[14]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two views carried the binding tags mapBindings used to locate them; clearing the
        // tags leaves the views untagged afterwards.
        this.seekBar.setTag(null);
        this.elapsedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone selects both value reads in executeBindings, since it is in both masks
            // 0x9 and 0xc.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by binding variable id. The casts throw ClassCastException if the value is
        // not a LiveData. Track count has no branch here, so an id not matched below returns
        // false.
        if (com.torronex.lifi_home.BR.trackTitle == variableId) {
            setTrackTitle((LiveData<String>) variable);
        }
        else if (com.torronex.lifi_home.BR.trackPosition == variableId) {
            setTrackPosition((LiveData<Integer>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTrackTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeTrackCount((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeTrackPosition((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTrackTitle(LiveData<String> TrackTitle, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed. Any other id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackCount(LiveData<Integer> TrackCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 matches neither mask in executeBindings, so a count change schedules a
                // pass that writes no view.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTrackPosition(LiveData<Integer> TrackPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTrackTitle(@Nullable LiveData<String> TrackTitle) {
        // Replaces any earlier registration in slot 0. Passing null stops observing, and the next
        // pass binds null text.
        updateLiveDataRegistration(0, TrackTitle);
        this.trackTitleData = TrackTitle;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings for the next frame, which picks up bit 1 set just above.
        super.requestRebind();
    }

    @Override
    public void setTrackPosition(@Nullable LiveData<Integer> TrackPosition) {
        // Slot 2 must match the case in onFieldChange that sets bit 4.
        updateLiveDataRegistration(2, TrackPosition);
        this.trackPositionData = TrackPosition;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field so the whole pass works on one snapshot taken under the
        // lock.
        long dirtyFlags = 0;
        String trackTitle = null;
        int trackPositionGet = 0;
        java.lang.Integer trackPosition = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock means a change arriving during the pass sets fresh
            // bits and gets its own rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> trackTitleData = this.trackTitleData;
        androidx.lifecycle.LiveData<java.lang.Integer> trackPositionData = this.trackPositionData;
        // 0x9: title changed or full rebind; 0xc: position changed or full rebind
        if ((dirtyFlags & 0x9L) != 0) {
                if (trackTitleData != null) {
                    trackTitle = trackTitleData.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (trackPositionData != null) {
                    trackPosition = trackPositionData.getValue();
                }
            // safeUnbox turns a missing or null position into 0, so the seek bar then shows
            // progress 0.
            trackPositionGet = ViewDataBinding.safeUnbox(trackPosition);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: after setTrackPosition the flags are 4. 4 & 0xc is 4, so progress is set,
            // while 4 & 0x9 is 0, so the title text is left untouched.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, trackPositionGet);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The title LiveData feeds the elapsed-text view. When no title LiveData is set, null
            // is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedText, trackTitle);
        }
    }

}
