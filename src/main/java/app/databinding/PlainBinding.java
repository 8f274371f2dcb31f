/*
 * Abstract binding with no view fields; it only forwards the component, the root and the local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount   ) {
        super( _bindingComponent, _root, _localFieldCount);

    }
}
