package ru.rustore.sdk.billingclient.viewmodel;

/**
 * Has no members; ControllerFactory passes a new instance to each Controller.
 */
public final class Defaults {
}
