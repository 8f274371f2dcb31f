/*
 * Binds a RelativeLayout, an ImageView, a MaterialFancyButton and a WebView found by id to
 * AbstractWebPageBinding. The public constructor collects them into 5 slots with mapBindings. The
 * private constructor casts slots 1 to 4 into the superclass and keeps slot 0 as the root. With no
 * variables or observed fields, dirtyFlags is only set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ActivityWebBinding extends AbstractWebPageBinding {
	
	private static final SparseIntArray viewIdMap;
	
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.toolbar, 1);
		viewIdMap.put(R.id.btnBack, 2);
		viewIdMap.put(R.id.btnGoWebsite, 3);
		viewIdMap.put(R.id.webview, 4);
	}
	
	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1L;
	
	public ActivityWebBinding(DataBindingComponent component, View view) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
	}
	
	public void invalidateAll() {
		synchronized(this) {
			// 1L is the single all-dirty bit; requestRebind then leads to executeBindings, which
			// clears it.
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
	
	private ActivityWebBinding(DataBindingComponent component, View view,
							   Object[] bindings) {
		// The third argument 0 is the observed-field count, and slot 4 must be a WebView in the
		// layout.
		super(component, view, 0,
				(ImageView) bindings[2],
				(MaterialFancyButton) bindings[3],
				(RelativeLayout) bindings[1],
				(WebView) bindings[4]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	
}
