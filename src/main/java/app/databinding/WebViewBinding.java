/*
 * Abstract base binding for a web view screen. It exposes a back ImageView, a toolbar
 * RelativeLayout and a WebView as public final fields, which WebViewBindingImpl supplies.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final WebView webview;

  /**
   * backButton is stored as btnBack and webView as webview; toolbarLayout keeps its name.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RelativeLayout toolbarLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = backButton;
    this.toolbarLayout = toolbarLayout;
    this.webview = webView;
  }
}
