package com.salesforce.barcodescannerplugin

import com.google.zxing.BarcodeFormat
import kotlinx.serialization.Serializable

/**
 * The formats the scanner looks for; an empty list looks for all of them.
 */
@Serializable
data class BarcodeScannerOptions(val barcodeTypes: List<BarcodeFormat> = emptyList())
