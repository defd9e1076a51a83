package com.salesforce.barcodescannerplugin

import com.google.zxing.BarcodeFormat
import kotlinx.serialization.Serializable

/**
 * One scanned barcode: its format and its text.
 */
@Serializable
data class BarcodeScannerResult(val type: BarcodeFormat, val value: String)
