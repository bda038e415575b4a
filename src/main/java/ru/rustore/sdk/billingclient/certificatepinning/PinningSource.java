package ru.rustore.sdk.billingclient.certificatepinning;

/**
 * Contract for a single pin: a host pattern paired with its public-key hash.
 */
public interface PinningSource {
    String getHostPattern();

    String getPublicKeyHash();
}
