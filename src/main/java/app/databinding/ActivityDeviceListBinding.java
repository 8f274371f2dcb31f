/*
 * Wraps a 7-slot view lookup into the typed fields of AbstractDeviceListBinding. The public
 * constructor has mapBindings collect the views named in viewIdMap, and the private one casts them
 * in superclass order and keeps slot 0 as the root. With no variables or observed fields,
 * dirtyFlags is only set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torronex.lifi_home.R;

public class ActivityDeviceListBinding extends AbstractDeviceListBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.layoutContainer, 1);
		viewIdMap.put(R.id.tvTitle, 2);
		viewIdMap.put(R.id.btnClose, 3);
		viewIdMap.put(R.id.group_list_device, 4);
		viewIdMap.put(R.id.tvNoData, 5);
		viewIdMap.put(R.id.loading, 6);
	}
	
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ActivityDeviceListBinding(DataBindingComponent component, View view) {
		// 7 slots: the root at 0 and the six mapped ids at 1 to 6.
		this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdMap));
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
			// Any set bit, including the starting -1L, counts as pending.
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
	
	private ActivityDeviceListBinding(DataBindingComponent component, View view,
									  Object[] bindings) {
		// Count 0 means no observed fields. The casts must match each view's type in the layout,
		// for example slot 4 must be a RecyclerView.
		super(component, view, 0,
				(ImageView) bindings[3],
				(RecyclerView) bindings[4],
				(ConstraintLayout) bindings[1],
				(ProgressBar) bindings[6],
				(TextView) bindings[5],
				(TextView) bindings[2]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
