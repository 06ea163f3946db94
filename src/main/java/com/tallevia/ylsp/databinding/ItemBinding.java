/*
 * Minimal ViewDataBinding base that holds one typed variable and a dirty flag.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared plumbing of the item bindings: one variable, no observable fields. Each Item*BindingImpl
 * writes the variable's fields into the views in bind().
 */
abstract class ItemBinding<T> extends ViewDataBinding {
    private final int variableId;
    /**
     * True from any invalidation until executeBindings runs, and reported by hasPendingBindings.
     */
    private boolean dirty;
    T vm;

    ItemBinding(DataBindingComponent component, View root, int variableId) {
        // Passes 0 local fields, since no observable fields are tracked.
        super(component, root, 0);
        this.variableId = variableId;
        setRootTag(root);
        // Marks the binding dirty at once, so the first frame binds even before a variable is set.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int id, Object value) {
        // Any other variable id is refused with false, leaving vm unchanged.
        if (id != variableId) {
            return false;
        }
        vm = (T) value;
        invalidateAll();
        return true;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before bind, so an invalidation raised during bind schedules another pass.
        dirty = false;
        // With no variable set, the views keep their current text.
        if (vm != null) {
            bind(vm);
        }
    }

    abstract void bind(T vm);

    static void text(TextView view, Object value) {
        // Null becomes "". Any other value goes through String.valueOf, so 5 shows as "5".
        view.setText(value == null ? "" : String.valueOf(value));
    }
}
