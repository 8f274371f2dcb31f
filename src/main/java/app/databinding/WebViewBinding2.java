/*
 * Abstract binding that holds an ImageView, two MaterialFancyButtons, a RelativeLayout container
 * and a WebView. A subclass constructor sets each one once.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class WebViewBinding2 extends ViewDataBinding {

    // views
    public final ImageView btnBack;
    public final MaterialFancyButton btnGoWebsite;
    public final MaterialFancyButton btnSupport;
    public final RelativeLayout container;
    public final WebView webView;

    /**
     * icon goes to btnBack, leftButton to btnGoWebsite and rightButton to btnSupport; container
     * and webView keep their names.
     */
    protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
             ImageView icon,
             MaterialFancyButton leftButton,
             MaterialFancyButton rightButton,
             RelativeLayout container,
             WebView webView   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.btnBack = icon;
        this.btnGoWebsite = leftButton;
        this.btnSupport = rightButton;
        this.container = container;
        this.webView = webView;
    }
}
