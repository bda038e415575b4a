/*
 * Singleton factory, reached through InstanceHolder.INSTANCE, whose get() returns a new
 * BillingPolicy with active starting false.
 */
package ru.rustore.sdk.billingclient.cardwidget;

import dagger.internal.Factory;

public final class BillingPolicyFactory implements Factory {

    public abstract static class InstanceHolder {
        public static final BillingPolicyFactory INSTANCE = new BillingPolicyFactory();
    }

    @Override
    public final Object get() {
        return new BillingPolicy();
    }
}
