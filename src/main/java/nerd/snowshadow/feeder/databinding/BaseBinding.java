/*
 * A shared base for the app's bindings. None observes fields or takes variables, so onFieldChange
 * and setVariable always return false. Only the dirty flag tells the library whether a rebind is
 * pending.
 */
package nerd.snowshadow.feeder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The part that the data binding compiler writes into every binding class, kept once for the
 * bindings of this app. A binding is pending from invalidateAll until executeBindings has run.
 */
abstract class BaseBinding extends ViewDataBinding {
    private boolean dirty;

    BaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has a
        // change to report.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
