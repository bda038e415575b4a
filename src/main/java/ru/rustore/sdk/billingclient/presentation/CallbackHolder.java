/*
 * Mutable holder for one Callback. The field is null until it is assigned.
 */
package ru.rustore.sdk.billingclient.presentation;

import ru.rustore.sdk.billingclient.bootstrap.Callback;

public final class CallbackHolder {

  public Callback callback;
}
