package ru.rustore.sdk.billingclient.mapper

import ru.rustore.sdk.billingclient.payment3.Resource

/** Значение как ресурс экрана: ещё загружается или уже есть. */
internal fun <T : Any> T.toResource(loading: Boolean): Resource<T> = if (loading) Resource.Loading else Resource.Content(this)
