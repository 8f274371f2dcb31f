/*
 * Wraps a layout with one TextView id into AbstractTitleBinding. mapBindings fills 2 slots; slot 1
 * is cast to TextView for the superclass and slot 0 is kept as the root RelativeLayout. Without
 * variables or observed fields, the only state is dirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

public class ItemTitleBinding extends AbstractTitleBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tvTitle, 1);
	}
	
	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ItemTitleBinding(DataBindingComponent component, View view) {
		// 2 slots: the root and the single mapped id.
		this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIdMap));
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
			// Nothing is written to the TextView; a rebind only clears the flags.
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
			default:
				return false;
		}
	}
	
	private ItemTitleBinding(DataBindingComponent component, View view,
							 Object[] bindings) {
		// A view at tvTitle that is not a TextView makes this cast throw ClassCastException.
		super(component, view, 0,
				(TextView) bindings[1]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
