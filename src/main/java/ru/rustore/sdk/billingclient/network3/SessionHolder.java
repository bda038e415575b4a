/*
 * Holds the SessionInfoFactory that DefaultSessionFactory calls for each new OkHttpTransport.
 */
package ru.rustore.sdk.billingclient.network3;

public final class SessionHolder {
    public final SessionInfoFactory component;

    public SessionHolder(SessionInfoFactory sessionInfoFactory) {
        this.component = sessionInfoFactory;
    }
}
