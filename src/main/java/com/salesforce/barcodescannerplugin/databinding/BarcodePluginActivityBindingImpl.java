/*
 * Builds the concrete binding by resolving the layout's nine views from the root in one pass and
 * passing them to the abstract parent's constructor. A static table maps each view id to a slot in
 * the bindings array, with slot 0 reserved for the root ConstraintLayout. The layout has no
 * variables or expressions, so the dirty-flag methods only record whether a rebind was requested.
 * executeBindings does nothing more than clear that record.
 */
package com.salesforce.barcodescannerplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.salesforce.barcodescannerplugin.BarcodeScannerFocusIndicatorView;
import com.salesforce.barcodescannerplugin.BarcodeScannerPreviewView;
import com.salesforce.barcodescannerplugin.R;

public class BarcodePluginActivityBindingImpl extends BarcodePluginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers are indices into the array returned by mapBindings, and they must
        // match the casts in the private constructor. For example, preview_view maps to slot 1,
        // which the constructor casts to BarcodeScannerPreviewView and assigns to previewView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 1);
        sViewsWithIds.put(R.id.frozen_frame_wrapper, 2);
        sViewsWithIds.put(R.id.frozen_frame, 3);
        sViewsWithIds.put(R.id.focus_box, 4);
        sViewsWithIds.put(R.id.status_text, 5);
        sViewsWithIds.put(R.id.scanning_indicator, 6);
        sViewsWithIds.put(R.id.scan_success_indicator, 7);
        sViewsWithIds.put(R.id.firebase_ml_loading_indicator, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BarcodePluginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the root at index 0 plus the eight ids listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BarcodePluginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[8]
            , (BarcodeScannerFocusIndicatorView) bindings[4]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[2]
            , (BarcodeScannerPreviewView) bindings[1]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use. This assignment, made during construction,
                // overwrites the field's all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so this returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock as invalidateAll(), so a request made
            // during binding is not lost. With no expressions, nothing else runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
