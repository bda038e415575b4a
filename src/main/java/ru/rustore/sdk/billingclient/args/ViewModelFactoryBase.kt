/*
 * Abstract base that holds parameter values keyed by Java class.
 */
package ru.rustore.sdk.billingclient.args

internal abstract class ViewModelFactoryBase(
    val params: Map<Class<*>, Any>
) {
}
