/*
 * Maps a layout id to its binding: only barcode_plugin_activity has one, and any other id gives
 * null, which ViewDataBinding.bind passes on unchanged.
 */
package com.salesforce.barcodescannerplugin;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.salesforce.barcodescannerplugin.databinding.BarcodePluginActivityBindingImpl;

/**
 * The module's layout-to-binding mapping, as the data-binding compiler generates it.
 */
public class DataBinderMapperImpl {
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.barcode_plugin_activity ? new BarcodePluginActivityBindingImpl(component, view) : null;
  }
}
