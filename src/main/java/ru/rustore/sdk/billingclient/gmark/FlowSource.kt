package ru.rustore.sdk.billingclient.gmark

import kotlinx.coroutines.flow.Flow
import ru.rustore.sdk.billingclient.payment3.Resource

/** A cold flow of one request's resources: Loading, then Content or Error. */
interface FlowSource<S> {
    val flow: Flow<Resource<S>>
}
