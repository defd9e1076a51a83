// Stand-in for the Nimbus JavaScript bridge library that loads the plug-in (its maker's, not
// fetched): only the members that the binder calls, with the JSON encoding done for real.
package com.salesforce.nimbus

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.json.JSONObject

val NIMBUS_JSON_CONFIGURATION = JsonConfiguration.Stable

interface Plugin

interface JSONEncodable {
    fun encode(): String
}

class PrimitiveJSONEncodable(private val value: Any) : JSONEncodable {
    override fun encode(): String = if (value is String) JSONObject.quote(value) else value.toString()
}

class KotlinJSONEncodable<T>(private val value: T, private val serializer: KSerializer<T>) : JSONEncodable {
    override fun encode(): String = Json(NIMBUS_JSON_CONFIGURATION).stringify(serializer, value)
}

interface Runtime<C, E> {
    fun invoke(functionName: String, args: Array<JSONEncodable?>, callback: ((E?, Any?) -> Unit)?)
}

interface Binder<C, E> {
    val pluginName: String
    fun getPlugin(): Plugin
    fun bind(runtime: Runtime<C, E>)
    fun unbind(runtime: Runtime<C, E>)
}
