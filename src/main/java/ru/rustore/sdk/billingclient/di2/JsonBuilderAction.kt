package ru.rustore.sdk.billingclient.di2

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of the component's Json: fields the classes do not declare are skipped.
 */
internal object JsonBuilderAction : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
