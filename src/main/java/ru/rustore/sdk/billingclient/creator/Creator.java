/*
 * Factory contract that produces an AppComponent from a CheckoutProvider and the environment's
 * ComponentDependencies.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.checkout3.CheckoutProvider;
import ru.rustore.sdk.billingclient.component.AppComponent;
import ru.rustore.sdk.billingclient.environment.ComponentDependencies;

public interface Creator {
    AppComponent create(CheckoutProvider checkoutProvider, ComponentDependencies dependencies);
}
