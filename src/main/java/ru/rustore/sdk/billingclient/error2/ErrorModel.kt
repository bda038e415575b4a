/*
 * Error value with a user-facing message, a numeric code and a description. Equality and hashing
 * use all three fields, so two instances with the same fields count as equal, including as map
 * keys.
 */
package ru.rustore.sdk.billingclient.error2

class ErrorModel(
    val userMessage: String,
    val code: Int,
    val description: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorModel) return false
        if (userMessage != other.userMessage) return false
        if (description != other.description) return false
        return code == other.code
    }

    override fun hashCode(): Int {
        var result = userMessage.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String =
        "ErrorModel(userMessage=$userMessage, description=$description, code=$code)"
}
