/*
 * Holds one string, which a() sets while holding the instance's monitor.
 */
package ru.rustore.sdk.billingclient.a6;

import kotlin.Unit;

public final class i {
    public String a;

    public final void a(String value) {
        synchronized (this) {
            this.a = value;
            Unit unit = Unit.INSTANCE;
        }
    }
}
