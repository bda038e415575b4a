/*
 * Dagger factory that builds a new Json instance, configured by JsonBuilderAction, on every get
 * call; InstanceHolder.INSTANCE shares one factory object.
 */
package ru.rustore.sdk.billingclient.di2

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.serialization.json.Json

internal class JsonFactory : Factory<Json> {
    override fun get(): Json = Preconditions.checkNotNullFromProvides(Json(builderAction = JsonBuilderAction))

    abstract class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = JsonFactory()
        }
    }
}
