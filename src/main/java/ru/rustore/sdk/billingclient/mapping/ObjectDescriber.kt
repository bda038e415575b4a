package ru.rustore.sdk.billingclient.mapping

/**
 * Короткое описание объекта для журнала: имя класса и хеш.
 */
internal object ObjectDescriber {
    fun asString(value: Any?): String =
        if (value == null) "null" else "${value.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(value))}"
}
