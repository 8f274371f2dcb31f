/*
 * Connects a layout's CombinedChart, CustomEditText, TextViews and MaterialFancyButton to
 * AbstractChartBinding. It looks up 9 ids into a 10-slot array and casts each slot in the
 * superclass's parameter order, keeping slot 0 as the root view. The binding holds no variables
 * and observes nothing, so invalidateAll and executeBindings only set and clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ActivityEffectAddBinding extends AbstractChartBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.btnSave, 1);
		viewIdMap.put(R.id.common_add_effect_add_action_btn, 2);
		viewIdMap.put(R.id.edtName, 3);
		viewIdMap.put(R.id.common_add_effect_chart, 4);
		viewIdMap.put(R.id.tvTitle, 5);
		viewIdMap.put(R.id.common_add_effect_textView21, 6);
		viewIdMap.put(R.id.common_add_effect_textView22, 7);
		viewIdMap.put(R.id.common_add_effect_textView4, 8);
		viewIdMap.put(R.id.common_add_effect_textView5, 9);
	}
	
	private final ConstraintLayout rootLayout;
	/**
	 * Every read and write of this field holds the binding's own lock.
	 */
	private long dirtyFlags = -1L;
	
	public ActivityEffectAddBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, viewIdMap));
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
			// Nothing is computed or pushed to views; clearing the flags is all a rebind does.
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
	
	private ActivityEffectAddBinding(DataBindingComponent component, View view,
									 Object[] bindings) {
		// Slot 4 must hold a CombinedChart and slot 3 a CustomEditText; a view of another type
		// throws ClassCastException here.
		super(component, view, 0,
				(TextView) bindings[1],
				(MaterialFancyButton) bindings[2],
				(CombinedChart) bindings[4],
				(TextView) bindings[6],
				(TextView) bindings[7],
				(TextView) bindings[8],
				(TextView) bindings[9],
				(CustomEditText) bindings[3],
				(TextView) bindings[5]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		// Schedules the first rebind after all fields are assigned.
		invalidateAll();
	}
	
}
