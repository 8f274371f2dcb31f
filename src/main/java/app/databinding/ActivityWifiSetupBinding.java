/*
 * Collects two Spinners, a CustomEditText, an ImageView, a MaterialFancyButton and a
 * RelativeLayout by id and passes them to AbstractSpinnerFormBinding. mapBindings fills 7 slots
 * from viewIdMap. The private constructor casts slots 1 to 6 in superclass order and keeps slot 0,
 * a LinearLayout, as the root. No variables or observed fields exist, so dirtyFlags only flips
 * between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ActivityWifiSetupBinding extends AbstractSpinnerFormBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.layoutToolbar, 1);
		viewIdMap.put(R.id.btnBack, 2);
		viewIdMap.put(R.id.spnChooseWifi, 3);
		viewIdMap.put(R.id.edtPassword, 4);
		viewIdMap.put(R.id.spnChooseGroup, 5);
		viewIdMap.put(R.id.btnConnect, 6);
	}
	
	private final LinearLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ActivityWifiSetupBinding(DataBindingComponent component, View view) {
		// 7 equals the six mapped ids plus the root slot.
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
		switch(fieldId) {
			default:
				return false;
		}
	}
	
	private ActivityWifiSetupBinding(DataBindingComponent component, View view,
									 Object[] bindings) {
		// Slots 5 and 3 are both Spinners, so swapping their ids in viewIdMap would swap the two
		// fields without any cast error.
		super(component, view, 0,
				(ImageView) bindings[2],
				(MaterialFancyButton) bindings[6],
				(CustomEditText) bindings[4],
				(RelativeLayout) bindings[1],
				(Spinner) bindings[5],
				(Spinner) bindings[3]);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the root's tag before setRootTag attaches this binding to view.
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
