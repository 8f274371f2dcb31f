/*
 * Gathers eight views found by id, including a ProgressBar, two TextViews, three ImageViews, a
 * LinearLayout and a MaterialFancyButton, and gives them to AbstractProgressCardBinding. The
 * public constructor fills 9 slots with mapBindings. The private constructor casts slots 1 to 8 in
 * superclass order and keeps slot 0 as the root RelativeLayout. No variables or observed fields
 * exist, so dirtyFlags only flips between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ViewTemperatureControlBinding extends AbstractProgressCardBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		// Slot order here differs from argument order in the private constructor, where slot 8
		// comes first.
		viewIdMap.put(R.id.layoutTemperature, 1);
		viewIdMap.put(R.id.tvTemperature, 2);
		viewIdMap.put(R.id.tvOnOffStatus, 3);
		viewIdMap.put(R.id.btnIncrease, 4);
		viewIdMap.put(R.id.btnOnOff, 5);
		viewIdMap.put(R.id.btnDecrease, 6);
		viewIdMap.put(R.id.loading, 7);
		viewIdMap.put(R.id.btnControlSetting, 8);
	}
	
	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ViewTemperatureControlBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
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
			// Any set bit counts, so the starting -1L also reads as pending.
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
	
	private ViewTemperatureControlBinding(DataBindingComponent component, View view,
										  Object[] bindings) {
		// Slot 7 must be a ProgressBar and slots 4 to 6 ImageViews, or the casts throw.
		super(component, view, 0,
				(MaterialFancyButton) bindings[8],
				(ImageView) bindings[6],
				(ImageView) bindings[4],
				(ImageView) bindings[5],
				(LinearLayout) bindings[1],
				(ProgressBar) bindings[7],
				(TextView) bindings[3],
				(TextView) bindings[2]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
