/*
 * Binds three TextViews found by id into AbstractDeviceInfoBinding from a 4-slot mapBindings
 * lookup, keeping slot 0 as the root LinearLayout. There are no variables or observed fields, so
 * dirtyFlags is the only state; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ItemTaskInfoBinding extends AbstractDeviceInfoBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tvTitle, 1);
		viewIdMap.put(R.id.tvContent, 2);
		viewIdMap.put(R.id.tvTime, 3);
	}
	
	private final LinearLayout rootLayout;
	/**
	 * Starts with all bits set, so a fresh binding reports pending work.
	 */
	private long dirtyFlags = -1L;
	
	public ItemTaskInfoBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
	}
	
	public void invalidateAll() {
		synchronized(this) {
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
			// Stays true until executeBindings runs after the constructor's invalidateAll.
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
			default:
				return false;
		}
	}
	
	private ItemTaskInfoBinding(DataBindingComponent component, View view,
								Object[] bindings) {
		// Passes slot 2, then 3, then 1, following the superclass parameter order rather than slot
		// order.
		super(component, view, 0,
				(TextView) bindings[2],
				(TextView) bindings[3],
				(TextView) bindings[1]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
