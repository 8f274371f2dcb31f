/*
 * Fills the view fields of AbstractInfoGridBinding from a 14-slot mapBindings lookup and tracks
 * one observed LiveData of String at local field 0. A change from that LiveData arrives in
 * onFieldChange, goes to onChangeNameData and sets bit 0 of dirtyFlags. invalidateAll sets bit 1,
 * and executeBindings clears both without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.lifi_home.R;

public class ActivityDeviceDetailBinding extends AbstractInfoGridBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.layoutToolbar, 1);
		viewIdMap.put(R.id.btnBack, 2);
		viewIdMap.put(R.id.tvDeviceName, 3);
		viewIdMap.put(R.id.btnMoreOption, 4);
		viewIdMap.put(R.id.layoutButton1, 5);
		viewIdMap.put(R.id.tvButton1, 6);
		viewIdMap.put(R.id.btnEditNameButton1, 7);
		viewIdMap.put(R.id.btnCheckButton1, 8);
		viewIdMap.put(R.id.layoutButton2, 9);
		viewIdMap.put(R.id.tvButton2, 10);
		viewIdMap.put(R.id.btnEditNameButton2, 11);
		viewIdMap.put(R.id.btnCheckButton2, 12);
		viewIdMap.put(R.id.btnSave, 13);
	}
	
	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ActivityDeviceDetailBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, viewIdMap));
	}
	
	/**
	 * Its fieldId parameter receives the index from onFieldChange, and only 0 counts. Returning
	 * true tells the caller a rebind is due. Example: flags of 0 become 1, and hasPendingBindings
	 * turns true.
	 */
	private boolean onChangeNameData(LiveData<String> data, int fieldId) {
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
			// Bit 0 belongs to the observed field, so the all-dirty flag sits at bit 1 (2L).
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
				// Field 0 is the only local field, matching the count 1 passed to the superclass;
				// the cast assumes the value registered there is a LiveData.
				return onChangeNameData((LiveData<String>) value, index);
		}
		
		return false;
	}
	
	private ActivityDeviceDetailBinding(DataBindingComponent component, View view,
										Object[] bindings) {
		// Arguments are in superclass parameter order; slot 13 is cast to TextView, so that view
		// must be one in the layout.
		super(component, view, 1,
				(ImageView) bindings[2],
				(ImageView) bindings[8],
				(ImageView) bindings[12],
				(ImageView) bindings[7],
				(ImageView) bindings[11],
				(ImageView) bindings[4],
				(TextView) bindings[13],
				(LinearLayout) bindings[5],
				(LinearLayout) bindings[9],
				(LinearLayout) bindings[1],
				(TextView) bindings[6],
				(TextView) bindings[10],
				(TextView) bindings[3]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
