/*
 * Declares the verify email binding: a title, a header, a toolbar and three message text views,
 * plus a color int. The setters for color and tint are abstract, and VerifyEmailBindingImpl stores
 * color and applies it to the title text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class VerifyEmailBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setColor and read on each rebind as the title's text colour.
     */
    public int color;

    public final TextView titleText;
    public final HeaderDoubleText header;
    public final ToolbarComponent toolbar;
    public final TextView firstMessage;
    public final TextView secondMessage;
    public final TextView thirdMessage;

    public VerifyEmailBinding(Object bindingComponent, View view, TextView titleText, HeaderDoubleText header, ToolbarComponent toolbar,
                              TextView firstMessage, TextView secondMessage, TextView thirdMessage) {

        super(bindingComponent, view, 0);

        this.titleText = titleText;
        this.header = header;
        this.toolbar = toolbar;
        this.firstMessage = firstMessage;
        this.secondMessage = secondMessage;
        this.thirdMessage = thirdMessage;
    }

    public abstract void setColor(int color);

    public abstract void setTint(int tint);
}
