/*
 * Wraps one BarcodeScannerResult in a read-only property as an event object.
 */
package com.salesforce.barcodescannerplugin

class BarcodeScannedEvent(val barcode: BarcodeScannerResult)
