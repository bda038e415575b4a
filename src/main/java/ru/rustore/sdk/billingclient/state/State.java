/*
 * Abstract base with two nested singleton subclasses, Done and Pending, each shared through its
 * INSTANCE field.
 */
package ru.rustore.sdk.billingclient.state;

public abstract class State {

    public static final class Done extends State {
        public static final Done INSTANCE = new Done();
    }

    public static final class Pending extends State {
        public static final Pending INSTANCE = new Pending();
    }
}
