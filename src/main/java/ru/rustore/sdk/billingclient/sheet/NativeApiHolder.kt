package ru.rustore.sdk.billingclient.sheet

import ru.rustore.sdk.billingclient.component2.PaylibDependencies
import ru.rustore.sdk.billingclient.di.BillingComponent

/**
 * Зависимости платёжной формы, переданные перед её запуском, и граф, который форма из них построила.
 */
internal object NativeApiHolder {
    @Volatile
    var api: PaylibDependencies? = null

    @Volatile
    var component: BillingComponent? = null
}
