/*
 * Holds a RadioGroup with three RadioButtons and a WebView. The constructor takes optionOne,
 * optionThree, optionTwo, optionGroup and webView in that order, and subclasses must follow it.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioWebBinding extends ViewDataBinding {
    public final RadioButton optionOne;
    public final RadioButton optionThree;
    public final RadioButton optionTwo;
    public final RadioGroup optionGroup;
    public final WebView webView;

    /**
     * optionThree comes before optionTwo in the parameter list. All three buttons share a type, so
     * passing them in on-screen order would compile but swap the fields.
     */
    protected RadioWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton optionOne
            , RadioButton optionThree
            , RadioButton optionTwo
            , RadioGroup optionGroup
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
        this.optionGroup = optionGroup;
        this.webView = webView;
    }
}
