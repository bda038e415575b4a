/*
 * Single-method predicate that returns true or false for a given string.
 */
package ru.rustore.sdk.billingclient.util;

public interface StringChecker {
    boolean check(String text);
}
