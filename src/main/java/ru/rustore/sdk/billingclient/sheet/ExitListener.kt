package ru.rustore.sdk.billingclient.sheet

/**
 * Экран, который сам завершает оплату, когда пользователь закрывает форму.
 */
internal interface ExitListener {
    fun run()
}
