/*
 * Abstract binding that exposes one TempColorPicker view as a public final field and passes the
 * component, root and local field count straight on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class ColorPickerBinding extends ViewDataBinding {
  public final TempColorPicker colorPicker;

  protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TempColorPicker colorPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
  }
}
