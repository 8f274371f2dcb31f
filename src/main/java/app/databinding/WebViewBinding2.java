package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Base binding wrapping a WebView with an icon, two buttons and a container.
 */
public abstract class WebViewBinding2 extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final MaterialFancyButton leftButton;
    public final MaterialFancyButton rightButton;
    public final RelativeLayout container;
    public final WebView webView;

    /**
     * Both buttons are MaterialFancyButton, so only their order tells left from right.
     */
    protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView icon,
             MaterialFancyButton leftButton,
             MaterialFancyButton rightButton,
             RelativeLayout container,
             WebView webView   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.container = container;
        this.webView = webView;
    }
}
