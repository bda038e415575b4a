/*
 * Interface exposing a Flow alongside close() and reset() operations.
 */
package ru.rustore.sdk.billingclient.purchase2;

import kotlinx.coroutines.flow.Flow;

public interface Analytics {
    void close();

    Flow getFlow();

    void reset();
}
