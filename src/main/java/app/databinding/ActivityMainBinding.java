/*
 * Looks up a BubbleNavigationConstraintView, four BubbleToggleViews and a FragmentContainerView by
 * id and hands them to AbstractBottomNavBinding. mapBindings fills 7 slots, with slot 0 taken by
 * the root ConstraintLayout and slots 1 to 6 by viewIdMap. There are no variables or observed
 * fields, so the only state is dirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.torronex.lifi_home.R;

public class ActivityMainBinding extends AbstractBottomNavBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		// The slot numbers here decide which cast each view gets in the private constructor.
		viewIdMap.put(R.id.navigationView, 1);
		viewIdMap.put(R.id.itemHome, 2);
		viewIdMap.put(R.id.itemAutomation, 3);
		viewIdMap.put(R.id.itemValmeTra, 4);
		viewIdMap.put(R.id.itemSetting, 5);
		viewIdMap.put(R.id.fragment_mainscene_host_fragment, 6);
	}
	
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ActivityMainBinding(DataBindingComponent component, View view) {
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
			if(dirtyFlags != 0L) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
		// Accepts any variable id without storing the value and reports it as set.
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
	
	private ActivityMainBinding(DataBindingComponent component, View view,
								Object[] bindings) {
		// Slot 6 is passed first and slot 1 last, because the order is the superclass's parameter
		// order.
		super(component, view, 0,
				(FragmentContainerView) bindings[6],
				(BubbleToggleView) bindings[3],
				(BubbleToggleView) bindings[2],
				(BubbleToggleView) bindings[5],
				(BubbleToggleView) bindings[4],
				(BubbleNavigationConstraintView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
