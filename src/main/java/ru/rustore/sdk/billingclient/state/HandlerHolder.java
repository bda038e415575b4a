/*
 * Stores one WebAuthorizationInfo handler; setHandler assigns it under this object's monitor, so
 * the write is seen by threads that later lock the same object.
 */
package ru.rustore.sdk.billingclient.state;

import kotlin.Unit;

import ru.rustore.sdk.billingclient.authorization.WebAuthorizationInfo;

public final class HandlerHolder {
    public WebAuthorizationInfo handler;

    public final void setHandler(WebAuthorizationInfo webAuthorizationInfo) {
        synchronized (this) {
            this.handler = webAuthorizationInfo;
            Unit unit = Unit.INSTANCE;
        }
    }
}
