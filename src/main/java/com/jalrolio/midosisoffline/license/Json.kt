package com.jalrolio.midosisoffline.license

import org.json.JSONObject

/** A JSON object text from name/value pairs. */
fun buildJsonObject(vararg pairs: Pair<String, Any?>): String =
    JSONObject().apply { pairs.forEach { (name, value) -> put(name, value ?: JSONObject.NULL) } }.toString()

/** The field [key] of the JSON object [body]; null when the body is no object or the field is absent, null or of another type. */
private inline fun <T> field(body: String, key: String, read: JSONObject.(String) -> T): T? =
    runCatching { JSONObject(body).takeIf { it.has(key) && !it.isNull(key) }?.read(key) }.getOrNull()

fun extractJsonString(body: String, key: String): String? = field(body, key) { (get(it) as? String) }

fun extractJsonInt(body: String, key: String): Int? = field(body, key) { (get(it) as? Number)?.toInt() }

fun extractJsonLong(body: String, key: String): Long? = field(body, key) { (get(it) as? Number)?.toLong() }

fun extractJsonBoolean(body: String, key: String): Boolean? = field(body, key) { get(it) as? Boolean }
