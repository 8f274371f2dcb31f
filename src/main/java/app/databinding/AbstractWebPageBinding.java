package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Base for a page with an icon, an action button, a RelativeLayout container and a WebView.
 */
public abstract class AbstractWebPageBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final MaterialFancyButton actionButton;

    public final RelativeLayout containerLayout;

    public final WebView webView;

    /**
     * Each argument has a distinct type, so a call in the wrong order fails to compile.
     */
    protected AbstractWebPageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , MaterialFancyButton actionButton
            , RelativeLayout containerLayout
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.webView = webView;
    }



}
