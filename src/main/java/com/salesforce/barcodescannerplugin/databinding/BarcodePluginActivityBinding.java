/*
 * Gives typed, non-null references to the views of the barcode_plugin_activity layout, so scanner
 * code can reach the preview, focus box, frozen frame, status text and progress indicators without
 * looking each one up by id. Instances come only from the static inflate and bind factories, which
 * pass that layout resource to ViewDataBinding. The overloads without a component parameter pass
 * DataBindingUtil's default component instead. The constructor is protected, so a concrete
 * subclass must resolve the views and hand them in.
 */
package com.salesforce.barcodescannerplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.salesforce.barcodescannerplugin.BarcodeScannerFocusIndicatorView;
import com.salesforce.barcodescannerplugin.BarcodeScannerPreviewView;
import com.salesforce.barcodescannerplugin.R;

/**
 * Abstract so that a concrete subclass maps the layout's views and supplies them to the protected
 * constructor. Each view field is final and assigned once there.
 */
public abstract class BarcodePluginActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar firebaseMlLoadingIndicator;

  @NonNull
  public final BarcodeScannerFocusIndicatorView focusBox;

  @NonNull
  public final ImageView frozenFrame;

  @NonNull
  public final FrameLayout frozenFrameWrapper;

  @NonNull
  public final BarcodeScannerPreviewView previewView;

  @NonNull
  public final ImageView scanSuccessIndicator;

  @NonNull
  public final ProgressBar scanningIndicator;

  @NonNull
  public final TextView statusText;

  /**
   * Receives every view already resolved by the subclass. _localFieldCount goes to ViewDataBinding
   * as the number of observed fields the binding tracks.
   */
  protected BarcodePluginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar firebaseMlLoadingIndicator, BarcodeScannerFocusIndicatorView focusBox,
      ImageView frozenFrame, FrameLayout frozenFrameWrapper, BarcodeScannerPreviewView previewView,
      ImageView scanSuccessIndicator, ProgressBar scanningIndicator, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firebaseMlLoadingIndicator = firebaseMlLoadingIndicator;
    this.focusBox = focusBox;
    this.frozenFrame = frozenFrame;
    this.frozenFrameWrapper = frozenFrameWrapper;
    this.previewView = previewView;
    this.scanSuccessIndicator = scanSuccessIndicator;
    this.scanningIndicator = scanningIndicator;
    this.statusText = statusText;
  }

  @NonNull
  public static BarcodePluginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated layout is not added to root, and the caller must add
    // it to a view hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BarcodePluginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BarcodePluginActivityBinding>inflateInternal(inflater, R.layout.barcode_plugin_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BarcodePluginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root view has no parent until
    // the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BarcodePluginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BarcodePluginActivityBinding>inflateInternal(inflater, R.layout.barcode_plugin_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated barcode_plugin_activity, because the layout id is
   * passed on to find the matching binding.
   */
  public static BarcodePluginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BarcodePluginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding registered for this layout id is a
    // BarcodePluginActivityBinding.
    return (BarcodePluginActivityBinding)bind(component, view, R.layout.barcode_plugin_activity);
  }
}
