/*
 * Declares the binding for the terms content: a header, two compact switches, a toolbar, a body
 * text view and a web view, plus an int switch state. TermsContentBindingImpl stores that state
 * and passes it to both switches. TermsConditionsBindingImpl holds an instance of this type as its
 * included content.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class TermsContentBinding extends ViewDataBinding {

    /**
     * Last value given to setSwitchState, which the subclass reads on each rebind.
     */
    public int switchState;

    public final HeaderDoubleText header;
    public final CustomCompactSwitch firstSwitch;
    public final CustomCompactSwitch secondSwitch;
    public final ToolbarComponent toolbar;
    public final AppCompatTextView bodyText;
    public final WebView webView;

    public TermsContentBinding(Object bindingComponent, View view, HeaderDoubleText header, CustomCompactSwitch firstSwitch,
                               CustomCompactSwitch secondSwitch, ToolbarComponent toolbar, AppCompatTextView bodyText, WebView webView) {

        super(bindingComponent, view, 0);

        this.header = header;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.toolbar = toolbar;
        this.bodyText = bodyText;
        this.webView = webView;
    }

    public abstract void setSwitchState(int switchState);
}
