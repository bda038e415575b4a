/*
 * Holds a fixed list of host-pattern and key-hash pins, built once in the constructor.
 * ServiceFactory reads it through a Provider to build an SslConfig, and BillingComponent wraps
 * that Provider in DoubleCheck, so each component builds one instance.
 */
package ru.rustore.sdk.billingclient.certificatepinning;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PinningConfig {
    /**
     * Fourteen pins: twelve under the assembled pattern and two under a second fixed pattern. One
     * hash appears under both patterns.
     */
    public final List<HostnameCertificatePin> pinnedHosts;

    public PinningConfig() {
        char[] schars;
        schars = new char[] {'p', 'a', 'y'};
        // The pattern is put together from a char array at construction. It is the same string for
        // every instance, and the next twelve entries share it.
        String hostPattern = "**." + new String(schars) + "gateway.example";

        // Each entry pairs a host pattern with a base64 hash. Several hashes are listed per
        // pattern, and the list keeps this order.
        pinnedHosts = CollectionsKt.listOf((new HostnameCertificatePin[] {
                new HostnameCertificatePin(hostPattern, "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="),
                new HostnameCertificatePin(hostPattern, "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="),
                new HostnameCertificatePin(hostPattern, "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="),
                new HostnameCertificatePin(hostPattern, "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="),
                new HostnameCertificatePin(hostPattern, "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="),
                new HostnameCertificatePin(hostPattern, "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="),
                new HostnameCertificatePin(hostPattern, "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="),
                new HostnameCertificatePin(hostPattern, "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="),
                new HostnameCertificatePin(hostPattern, "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="),
                new HostnameCertificatePin(hostPattern, "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="),
                new HostnameCertificatePin(hostPattern, "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="),
                new HostnameCertificatePin(hostPattern, "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
                new HostnameCertificatePin("**.assistant-services.example", "BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco="),
                new HostnameCertificatePin("**.assistant-services.example", "7jmQNb8cKhITEInR2yl38ph7p79ZrkHA01Wc6Gx9PcE=")
        }));
    }
}
