/*
 * One-setter contract that sets an object's selected flag from a boolean.
 */
package ru.rustore.sdk.billingclient.paymentways;

public interface Selectable {

    void setSelection(final boolean item);

}
