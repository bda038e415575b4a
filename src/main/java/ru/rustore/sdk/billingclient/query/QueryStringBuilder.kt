package ru.rustore.sdk.billingclient.query

import java.net.URLEncoder

/** Joins name/value pairs into a URL query (without the "?"), each part URL-encoded. */
internal object QueryStringBuilder {
    fun build(params: List<Pair<String, String>>): String =
        params.joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
}
