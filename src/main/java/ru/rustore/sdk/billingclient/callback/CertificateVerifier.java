/*
 * Single-method check that answers true or false for an SslCertificate.
 */
package ru.rustore.sdk.billingclient.callback;

import android.net.http.SslCertificate;

public interface CertificateVerifier {
    public boolean verify(SslCertificate crt);
}
