/*
 * Exposes a firmware-update row's button, SpinKit progress view, device-name text and status text
 * as final fields. UpdateFirmwareItemBinding supplies them from its mapped view array, and each is
 * stored once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractUpdateFirmwareBinding extends ViewDataBinding {

    public final MaterialFancyButton btnUpdateFirmware;

    public final SpinKitView progressView;

    public final TextView deviceNameText;

    public final TextView statusText;

    protected AbstractUpdateFirmwareBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialFancyButton updateButton
            , SpinKitView progressView
            , TextView deviceNameText
            , TextView statusText
    ) {
        super(bindingComponent, root, localFieldCount);
        // The parameter order is button, progress view, device name, then status, and every
        // subclass must pass the views in that order.
        this.btnUpdateFirmware = updateButton;
        this.progressView = progressView;
        this.deviceNameText = deviceNameText;
        this.statusText = statusText;
    }



}
