package ru.rustore.sdk.billingclient.presentation;

/**
 * getState() returns a LongPollingState; start() and stop() return nothing.
 */
public interface Controller {
    void start();

    void stop();

    LongPollingState getState();
}
