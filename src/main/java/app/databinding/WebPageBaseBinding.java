/*
 * Abstract data-binding base for a web page screen that exposes a back icon, a button, a content
 * layout and a WebView as public final fields, set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class WebPageBaseBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final MaterialFancyButton btnGoWebsite;
    public final RelativeLayout contentLayout;
    public final WebView webview;


    protected WebPageBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView, MaterialFancyButton actionButton, RelativeLayout contentLayout, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        // iconView is stored as btnBack and actionButton as btnGoWebsite. The webView argument
        // fills the field spelled webview.
        this.btnBack = iconView;
        this.btnGoWebsite = actionButton;
        this.contentLayout = contentLayout;
        this.webview = webView;
    }



}
