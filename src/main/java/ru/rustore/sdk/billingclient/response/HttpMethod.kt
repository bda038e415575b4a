/*
 * The HTTP verbs an HttpRequest can carry to the transport.
 */
package ru.rustore.sdk.billingclient.response

enum class HttpMethod { GET, POST, PUT, DELETE, PATCH }
