/*
 * Holds one AtomicReference, starting null, for lock-free swaps across threads.
 */
package ru.rustore.sdk.billingclient.sheet;

import java.util.concurrent.atomic.AtomicReference;

public final class Repository {
    public final AtomicReference reference = new AtomicReference<>(null);
}
