/*
 * Hands a ColorPicker view found by id to AbstractColorPickerBinding and observes one LiveData of
 * Boolean as local field 0. A change from it reaches onFieldChange, goes to onChangeStateData and
 * sets bit 0 of dirtyFlags. invalidateAll sets bit 1 instead, and executeBindings clears all bits
 * without updating the picker.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.ColorPicker;
import com.torronex.lifi_home.R;

public class ViewColorPickerBinding extends AbstractColorPickerBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.colorPicker, 1);
	}
	
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ViewColorPickerBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIdMap));
	}
	
	/**
	 * Only index 0 marks the flags. For example, 2L after invalidateAll becomes 3L, and returning
	 * true tells the caller to schedule a rebind.
	 */
	private boolean onChangeStateData(LiveData<Boolean> data, int fieldId) {
		if(fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 1L;
			}
			
			return true;
		}
		
		return false;
	}
	
	public void invalidateAll() {
		synchronized(this) {
			// 2L is bit 1, kept apart from bit 0, which the observed field uses.
			dirtyFlags = 2L;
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
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object value, int index) {
		switch(fieldId) {
			case 0:
				return onChangeStateData((LiveData<Boolean>) value, index);
		}
		
		return false;
	}
	
	private ViewColorPickerBinding(DataBindingComponent component, View view,
								   Object[] bindings) {
		// 1 is the number of observed local fields, matching case 0 in onFieldChange.
		super(component, view, 1,
				(ColorPicker) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
