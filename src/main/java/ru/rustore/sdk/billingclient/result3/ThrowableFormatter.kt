/*
 * Renders a throwable and its whole cause chain as one line.
 */
package ru.rustore.sdk.billingclient.result3

internal fun Throwable.describe(): String {

    // Anonymous classes have no qualified name, so they print as null.
    val className = this::class.qualifiedName.toString()
    val message = this.message?.let { ": $it" }
    val cause = this.cause?.let { " by ${it.describe()}" }

    return listOfNotNull(className, message, cause)
        .joinToString("")
}
