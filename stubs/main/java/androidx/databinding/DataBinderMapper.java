package androidx.databinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding's DataBinderMapper, which no registry serves here: creates the
 * binding class of a layout's inflated root.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}
