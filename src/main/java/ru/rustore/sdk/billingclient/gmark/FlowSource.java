package ru.rustore.sdk.billingclient.gmark;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    /**
     * The Flow is untyped, so collectors must cast each emitted value.
     */
    Flow getFlow();
}
