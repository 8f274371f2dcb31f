/*
 * Supplies AbstractSpinnerPanelBinding with three Spinners, a TextView, an ImageView and a
 * MaterialFancyButton found by id. mapBindings fills 7 slots, with slot 0 holding the root
 * ConstraintLayout. The private constructor casts the rest in the superclass's parameter order.
 * Nothing is observed and no variables exist, so invalidateAll and executeBindings just set and
 * clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class DialogButtonSettingBinding extends AbstractSpinnerPanelBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.btnClose, 1);
		viewIdMap.put(R.id.btnSave, 2);
		viewIdMap.put(R.id.tvChooseSwitchTitle, 3);
		// The three Spinner ids map to slots 4, 5 and 6, which the private constructor passes in
		// reverse order, 6 first.
		viewIdMap.put(R.id.spinnerSwitch, 4);
		viewIdMap.put(R.id.spinnerButtonNumber, 5);
		viewIdMap.put(R.id.spinnerButtonAction, 6);
	}
	
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public DialogButtonSettingBinding(DataBindingComponent component, View view) {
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
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object value, int index) {
		// Count 0 was passed to the superclass, so every field change returns false.
		switch(fieldId) {
			default:
				return false;
		}
	}
	
	private DialogButtonSettingBinding(DataBindingComponent component, View view,
									   Object[] bindings) {
		super(component, view, 0,
				(ImageView) bindings[1],
				(MaterialFancyButton) bindings[2],
				(Spinner) bindings[6],
				(Spinner) bindings[5],
				(Spinner) bindings[4],
				(TextView) bindings[3]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		// Runs last so the first rebind is requested only after rootLayout and the root tag are
		// set.
		invalidateAll();
	}
	
}
