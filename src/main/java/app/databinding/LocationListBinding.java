/*
 * Binds three LiveData<Integer> values to three text views on a screen that also exposes a
 * spinner, a switch button, a recycler view, a swipe-refresh layout, a drag-top layout and several
 * image views. A value set through setVariable or its setter is registered for observation under a
 * local id, sets its dirty bit and requests a rebind. Each later change that the LiveData reports
 * reaches onFieldChange under the same id and sets the same bit. executeBindings takes and clears
 * the flags, turns each dirty value into a string and writes it to its text view. invalidateAll
 * uses a separate bit that rewrites all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torronex.lifi_home.R;
import com.kyleduo.switchbutton.SwitchButton;

import github.chenupt.dragtoplayout.DragTopLayout;

public class LocationListBinding extends MainScreenBinding {

    /**
     * Slots start at 4 because slot 0 is the root and slots 1 to 3 are the three bound text views.
     * Those three have no entry here, so mapBindings places them by the tags they carry in the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btnAdd, 5);
        sViewsWithIds.put(R.id.locationSpinner, 6);
        sViewsWithIds.put(R.id.swOnOffLocation, 7);
        sViewsWithIds.put(R.id.topInfoHolder, 8);
        sViewsWithIds.put(R.id.topInfo, 9);
        sViewsWithIds.put(R.id.constraintLayout4, 10);
        sViewsWithIds.put(R.id.btnEditLocation, 11);
        sViewsWithIds.put(R.id.btnDeleteLocation, 12);
        sViewsWithIds.put(R.id.imageView18, 13);
        sViewsWithIds.put(R.id.tvDevice, 14);
        sViewsWithIds.put(R.id.imageView19, 15);
        sViewsWithIds.put(R.id.imageView20, 16);
        sViewsWithIds.put(R.id.swiperefresh, 17);
        sViewsWithIds.put(R.id.rvGroup, 18);
        sViewsWithIds.put(R.id.tvNoData, 19);
    }

    private final ConstraintLayout mRootView;
    private final TextView mTextView1;
    private final TextView mTextView2;
    private final TextView mTextView3;

    public LocationListBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots cover the root, the three bound text views and the 16 mapped ids up to slot 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private LocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observed local fields, ids 0 to 2, which the setters register and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (ImageButton) bindings[5], (ImageView) bindings[12], (ImageView) bindings[11], (ConstraintLayout) bindings[10], (ImageView) bindings[13], (ImageView) bindings[15], (ImageView) bindings[16], (Spinner) bindings[6], (RecyclerView) bindings[18], (SwitchButton) bindings[7], (SwipeRefreshLayout) bindings[17], (ConstraintLayout) bindings[4], (LinearLayout) bindings[9], (DragTopLayout) bindings[8], (TextView) bindings[14], (TextView) bindings[19]);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        // These three views get their text in executeBindings(), so they are kept here rather than passed to the
        // superclass.
        this.mTextView1 = (TextView) bindings[1];
        this.mTextView1.setTag(null);
        this.mTextView2 = (TextView) bindings[2];
        this.mTextView2.setTag(null);
        this.mTextView3 = (TextView) bindings[3];
        this.mTextView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag: 0x1 thirdValue, 0x2 firstValue, 0x4 secondValue, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any value bits pending at this point are replaced.
            // 0x8 alone still matches all three masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns false only for an id that is not one of the three values. A matching id with an
     * object that is not a LiveData fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.torronex.lifi_home.BR.thirdValue == variableId) {
            setThirdValue((LiveData<Integer>) variable);
        }
        else if (com.torronex.lifi_home.BR.secondValue == variableId) {
            setSecondValue((LiveData<Integer>) variable);
        }
        else if (com.torronex.lifi_home.BR.firstValue == variableId) {
            setFirstValue((LiveData<Integer>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are 0 for third, 1 for first and 2 for second, matching the ids passed to
        // updateLiveDataRegistration in the setters. If one side changes without the other, a
        // change would set the wrong bit and refresh the wrong text view.
        switch (localFieldId) {
            case 0:
                return onChangeThirdData((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeFirstData((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeSecondData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdData(LiveData<Integer> object, int fieldId) {
        // A LiveData change arrives with field id 0. Any other id is ignored and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondData(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstData(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setThirdValue(LiveData<Integer> thirdValue) {
        // Moves observation under local id 0 to the new LiveData, so its future changes come back
        // through onFieldChange case 0 and set bit 0x1.
        updateLiveDataRegistration(0, thirdValue);
        this.thirdValue = thirdValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that this variable changed before the views are refreshed.
        notifyPropertyChanged(14);
        // Schedules executeBindings, which picks up bit 0x1 and rewrites only mTextView3, unless
        // other bits are also pending.
        super.requestRebind();
    }

    @Override
    public void setSecondValue(LiveData<Integer> secondValue) {
        // Registers under local id 2, which onFieldChange routes to onChangeSecondData and bit
        // 0x4.
        updateLiveDataRegistration(2, secondValue);
        this.secondValue = secondValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setFirstValue(LiveData<Integer> firstValue) {
        // Registers under local id 1, which onFieldChange routes to onChangeFirstData and bit 0x2.
        updateLiveDataRegistration(1, firstValue);
        this.firstValue = firstValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    // Writes each changed value into its text view; a missing value shows as 0.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written then sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> thirdData = thirdValue;
        java.lang.Integer thirdDataE = null;
        java.lang.String thirdValueJavaLangStringValueOfThirdDataE = null;
        LiveData<Integer> firstData = firstValue;
        java.lang.Integer firstDataE = null;
        java.lang.String firstValueJavaLangStringValueOfFirstDataE = null;
        LiveData<Integer> secondData = secondValue;
        java.lang.Integer secondDataE = null;
        java.lang.String secondValueJavaLangStringValueOfSecondDataE = null;

        // Each mask is the value's own bit plus the full-rebind bit 0x8: 0x9 for third, 0xa for
        // first and 0xc for second. After setFirstValue alone the flags are 0x2, so only
        // mTextView1 changes. After invalidateAll() (0x8) all three do.
        if ((dirtyFlags & 0x9L) != 0) {

                if (thirdData != null) {
                    thirdDataE = thirdData.getValue();
                }

                // For example, a holder whose value is 7 gives the string "7". An unset value
                // gives "0", never the text "null".
                thirdValueJavaLangStringValueOfThirdDataE = java.lang.String.valueOf(ViewDataBinding.safeUnbox(thirdDataE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                if (firstData != null) {
                    firstDataE = firstData.getValue();
                }

                firstValueJavaLangStringValueOfFirstDataE = java.lang.String.valueOf(ViewDataBinding.safeUnbox(firstDataE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (secondData != null) {
                    secondDataE = secondData.getValue();
                }

                secondValueJavaLangStringValueOfSecondDataE = java.lang.String.valueOf(ViewDataBinding.safeUnbox(secondDataE));
        }
        // Each view is written only under the same mask that computed its string. A clean value's
        // string stays null, and that null is never passed to setText.
        if ((dirtyFlags & 0xaL) != 0) {
            adapters.TextBindingAdapter.setText(this.mTextView1, firstValueJavaLangStringValueOfFirstDataE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            adapters.TextBindingAdapter.setText(this.mTextView2, secondValueJavaLangStringValueOfSecondDataE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            adapters.TextBindingAdapter.setText(this.mTextView3, thirdValueJavaLangStringValueOfThirdDataE);
        }
    }

    // True while a rebind is pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
