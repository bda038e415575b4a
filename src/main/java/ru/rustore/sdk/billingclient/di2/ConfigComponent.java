/*
 * Interface with one getter, which ClientProvider calls on every get().
 */
package ru.rustore.sdk.billingclient.di2;

import ru.rustore.sdk.billingclient.creator.ClientAdapter;

public interface ConfigComponent {
    ClientAdapter getConfig();
}
