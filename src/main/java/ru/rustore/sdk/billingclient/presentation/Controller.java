package ru.rustore.sdk.billingclient.presentation;

/**
 * getState() returns a ControllerState; start() and stop() return nothing.
 */
public interface Controller {
    void start();

    void stop();

    ControllerState getState();
}
