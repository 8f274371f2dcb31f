/*
 * Turns a 24-slot view lookup into the typed view fields of AbstractHomeMenuBinding. The public
 * constructor has mapBindings fill an Object array by the ids in viewIdMap. The private
 * constructor then casts each slot into a superclass argument and keeps slot 0 as the root. No
 * variables or observed fields exist, so dirtyFlags is the only state: invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ActivityAutomationBinding extends AbstractHomeMenuBinding {
	
	/**
	 * Maps each layout view id to a slot in the bindings array; slots run 1 to 23 and slot 0 is
	 * left to the root.
	 */
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		// Ids are qualified with com.torronex.lifi_home.R since R is not imported in this file.
		viewIdMap.put(com.torronex.lifi_home.R.id.btnClose, 1);
		viewIdMap.put(com.torronex.lifi_home.R.id.layoutButton1, 2);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOnButton1, 3);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOnButton1, 4);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOffButton1, 5);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOffButton1, 6);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckReverseStateButton1, 7);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckReverseStateButton1, 8);
		viewIdMap.put(com.torronex.lifi_home.R.id.layoutButton2, 9);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOnButton2, 10);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOnButton2, 11);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOffButton2, 12);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOffButton2, 13);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckReverseStateButton2, 14);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckReverseStateButton2, 15);
		viewIdMap.put(com.torronex.lifi_home.R.id.layoutButton3, 16);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOnButton3, 17);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOnButton3, 18);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckTurnOffButton3, 19);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckTurnOffButton3, 20);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnCheckReverseStateButton3, 21);
		viewIdMap.put(com.torronex.lifi_home.R.id.ivCheckReverseStateButton3, 22);
		viewIdMap.put(com.torronex.lifi_home.R.id.btnSave, 23);
	}
	
	private final ConstraintLayout rootLayout;
	/**
	 * Starts with all bits set, so hasPendingBindings is true even before the constructor's
	 * invalidateAll runs.
	 */
	private long dirtyFlags = -1L;
	
	public ActivityAutomationBinding(DataBindingComponent component, View view) {
		// 24 is one more than the highest slot in viewIdMap, which is 23.
		this(component, view, ViewDataBinding.mapBindings(component, view, 24, null, viewIdMap));
	}
	
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0 is the only flag used here, so 1L marks everything dirty before requestRebind
			// schedules executeBindings.
			dirtyFlags = 1L;
		}
		
		requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
		
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0L) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// Accepts any id and value without storing them and reports them as set.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object value, int index) {
		// The superclass is given 0 observed fields, so no change callback is handled.
		switch(fieldId) {
			default:
				return false;
		}
	}
	
	private ActivityAutomationBinding(DataBindingComponent component, View view,
									  Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: slot 7 comes first and
		// slot 1 is tenth. Each slot's view must have the cast type in the layout, or construction
		// throws ClassCastException.
		super(component, view, 0,
				(LinearLayout) bindings[7],
				(LinearLayout) bindings[14],
				(LinearLayout) bindings[21],
				(LinearLayout) bindings[5],
				(LinearLayout) bindings[12],
				(LinearLayout) bindings[19],
				(LinearLayout) bindings[3],
				(LinearLayout) bindings[10],
				(LinearLayout) bindings[17],
				(ImageView) bindings[1],
				(MaterialFancyButton) bindings[23],
				(ImageView) bindings[8],
				(ImageView) bindings[15],
				(ImageView) bindings[22],
				(ImageView) bindings[6],
				(ImageView) bindings[13],
				(ImageView) bindings[20],
				(ImageView) bindings[4],
				(ImageView) bindings[11],
				(ImageView) bindings[18],
				(LinearLayout) bindings[2],
				(LinearLayout) bindings[9],
				(LinearLayout) bindings[16]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag before setRootTag attaches this binding to view.
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
