@file:JvmName("BarcodeScannerPluginWebViewBinderKt")

package com.salesforce.barcodescannerplugin

/**
 * Helper function for converting an [BarcodeScannerPlugin] to its web view binder.
 */
public fun BarcodeScannerPlugin.webViewBinder(): BarcodeScannerPluginWebViewBinder {
    // Each call builds a new binder, so bound runtimes are not shared between binders.
    return BarcodeScannerPluginWebViewBinder(this)
}
