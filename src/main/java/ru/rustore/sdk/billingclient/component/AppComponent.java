/*
 * Declares getters for an OkHttpTransportFactory, CertificateVerifier, InternetReachabilityProbe
 * and ConnectivityChecker, so consumers can obtain these network objects from one component.
 */
package ru.rustore.sdk.billingclient.component;

import ru.rustore.sdk.billingclient.callback.CertificateVerifier;
import ru.rustore.sdk.billingclient.network2.ConnectivityChecker;
import ru.rustore.sdk.billingclient.network2.InternetReachabilityProbe;
import ru.rustore.sdk.billingclient.network3.OkHttpTransportFactory;

public interface AppComponent {
    OkHttpTransportFactory getTransportFactory();
    CertificateVerifier getCertificateVerifier();
    InternetReachabilityProbe getReachabilityProbe();
    ConnectivityChecker getConnectivityChecker();
}
