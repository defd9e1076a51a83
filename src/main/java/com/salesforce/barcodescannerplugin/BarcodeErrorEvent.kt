/*
 * Wraps one error message string in a read-only property as an event object.
 */
package com.salesforce.barcodescannerplugin

class BarcodeErrorEvent(val errorMessage: String)
