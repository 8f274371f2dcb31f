/*
 * Exposes a web page screen's back icon, website button, container layout and WebView as final
 * fields, set once from the views a subclass passes by position.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractWebPageBinding extends ViewDataBinding {

    public final ImageView btnBack;

    public final MaterialFancyButton btnGoWebsite;

    public final RelativeLayout containerLayout;

    public final WebView webView;

    public final WebView webview;

    protected AbstractWebPageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , MaterialFancyButton actionButton
            , RelativeLayout containerLayout
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = iconView;
        // actionButton becomes btnGoWebsite.
        this.btnGoWebsite = actionButton;
        this.containerLayout = containerLayout;
        // webView and webview hold the same WebView, so both spellings reach one view.
        this.webView = webView;
        this.webview = webView;
    }



}
