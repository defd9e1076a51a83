/*
 * Bridges JavaScript running in a WebView to a BarcodeScannerPlugin. Each JavaScript-exposed
 * method reads a promise id from JSON metadata, calls the plugin, and then resolves that promise
 * through the bound runtime, passing an error string if the call threw. Scan results go back to
 * JavaScript through a callback object that invokes "__nimbus.callCallback" and, when it is
 * finalized, "__nimbus.releaseCallback". Before bind, or after unbind, the runtime is null, so
 * every invoke is skipped.
 */
package com.salesforce.barcodescannerplugin

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.salesforce.nimbus.Binder
import com.salesforce.nimbus.KotlinJSONEncodable
import com.salesforce.nimbus.NIMBUS_JSON_CONFIGURATION
import com.salesforce.nimbus.Plugin
import com.salesforce.nimbus.PrimitiveJSONEncodable
import com.salesforce.nimbus.Runtime

import kotlinx.serialization.json.Json

import org.json.JSONObject

/**
 * A [com.salesforce.nimbus.Binder] used to connect the [BarcodeScannerPlugin] to a
 * [android.webkit.WebView].
 */
public class BarcodeScannerPluginWebViewBinder(
        private val target: BarcodeScannerPlugin
) : Binder<WebView, String> {

    override val pluginName: String = "barcodeScanner"

    /**
     * Set by bind and cleared by unbind. All calls to JavaScript use a safe call, so any call made
     * while unbound is dropped.
     */
    private var runtime: Runtime<WebView, String>? = null

    override fun getPlugin(): Plugin {
        return target
    }

    override fun bind(runtime: Runtime<WebView, String>) {
        this.runtime = runtime
    }

    override fun unbind(runtime: Runtime<WebView, String>) {
        this.runtime = null
    }

    @JavascriptInterface
    fun beginCapture(promiseMetadata: String, optionsString: String, callbackId: String) {
        // This parse runs before the try block. A missing or malformed promise id throws to the
        // caller and is not reported through resolvePromise.
        val promiseId = JSONObject(promiseMetadata).getString("promiseId")
        try {
            // If the options string fails to parse, the catch below reports the failure as the
            // promise's error.
            val optionsParam = Json(NIMBUS_JSON_CONFIGURATION)
                    .parse(BarcodeScannerOptions.serializer(), optionsString)
            target.beginCapture(optionsParam,
                    object : Function2<BarcodeScannerResult?, BarcodeScannerFailure?, Unit> {
                        override fun invoke(
                                result: BarcodeScannerResult?,
                                failure: BarcodeScannerFailure?
                        ) {
                            // Arguments are the callback id, then the result or null, then the
                            // failure or null. Each present value is serialized with its own
                            // serializer.
                            runtime?.invoke("__nimbus.callCallback", arrayOf(PrimitiveJSONEncodable(callbackId),
                                    result?.let { KotlinJSONEncodable(it, BarcodeScannerResult.serializer()) },
                                    failure?.let { KotlinJSONEncodable(it, BarcodeScannerFailure.serializer()) }), null)
                        }

                        // Runs only when the garbage collector reclaims this callback object, so
                        // the release reaches JavaScript at a time the collector decides.
                        protected fun finalize() {
                            runtime?.invoke("__nimbus.releaseCallback", arrayOf(PrimitiveJSONEncodable(callbackId)), null)
                        }
                    }
            )
            // Resolves with no value as soon as the plugin call returns. Scan results arrive later
            // through the callback, not through this promise.
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, null), null)
        } catch (throwable: Throwable) {
            // If the throwable has no message, the literal "Error" is sent instead.
            val error = PrimitiveJSONEncodable(throwable.message ?: "Error")
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, error), null)
        }
    }

    @JavascriptInterface
    fun resumeCapture(promiseMetadata: String, callbackId: String) {
        val promiseId = JSONObject(promiseMetadata).getString("promiseId")
        try {
            // Uses the same callback wiring as beginCapture, but no options are parsed.
            target.resumeCapture(
                    object : Function2<BarcodeScannerResult?, BarcodeScannerFailure?, Unit> {
                        override fun invoke(
                                result: BarcodeScannerResult?,
                                failure: BarcodeScannerFailure?
                        ) {
                            runtime?.invoke("__nimbus.callCallback", arrayOf(PrimitiveJSONEncodable(callbackId),
                                    result?.let { KotlinJSONEncodable(it, BarcodeScannerResult.serializer()) },
                                    failure?.let { KotlinJSONEncodable(it, BarcodeScannerFailure.serializer()) }), null)
                        }

                        protected fun finalize() {
                            runtime?.invoke("__nimbus.releaseCallback", arrayOf(PrimitiveJSONEncodable(callbackId)), null)
                        }
                    }
            )
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, null), null)
        } catch (throwable: Throwable) {
            val error = PrimitiveJSONEncodable(throwable.message ?: "Error")
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, error), null)
        }
    }

    @JavascriptInterface
    fun endCapture(promiseMetadata: String) {
        val promiseId = JSONObject(promiseMetadata).getString("promiseId")
        try {
            // No callback is passed, so the promise's resolution is the only signal back to
            // JavaScript.
            target.endCapture()
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, null), null)
        } catch (throwable: Throwable) {
            val error = PrimitiveJSONEncodable(throwable.message ?: "Error")
            runtime?.invoke("__nimbus.resolvePromise", arrayOf(PrimitiveJSONEncodable(promiseId), null, error), null)
        }
    }

}
