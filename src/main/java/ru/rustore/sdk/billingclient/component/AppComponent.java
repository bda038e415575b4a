package ru.rustore.sdk.billingclient.component;

import ru.rustore.sdk.billingclient.callback.CertificateVerifier;
import ru.rustore.sdk.billingclient.network2.ConnectivityChecker;
import ru.rustore.sdk.billingclient.network2.InternetReachabilityProbe;
import ru.rustore.sdk.billingclient.network3.OkHttpTransportFactory;

public interface AppComponent {
    /**
     * Go by the return types; the getter names do not match them.
     */
    OkHttpTransportFactory getSession();
    CertificateVerifier getLogger();
    InternetReachabilityProbe getCache();
    ConnectivityChecker getStore();
}
