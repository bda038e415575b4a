/*
 * One-method contract whose refresh takes no input and returns nothing.
 */
package ru.rustore.sdk.billingclient.paymentways;

public interface Refreshable {

    void refresh();

}
