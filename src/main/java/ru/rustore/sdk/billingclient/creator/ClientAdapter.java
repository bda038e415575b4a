/*
 * Empty final class implementing the callback package's Callback interface.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.callback.Callback;

public final class ClientAdapter implements Callback {
}
