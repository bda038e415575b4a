/*
 * Builds a new PaylibState on every getSession() call. It combines the marker from the storage
 * provider's component with the LoggerResolver from the session provider, reaching both through
 * SessionDependencies.
 */
package ru.rustore.sdk.billingclient.token2;

import dagger.internal.Preconditions;

import ru.rustore.sdk.billingclient.logging.LoggerResolver;
import ru.rustore.sdk.billingclient.provider.Marker;

public final class SessionHolderImpl implements SessionHolder {
    public final SessionDependencies dependencies;

    public SessionHolderImpl(SessionDependencies sessionDependencies) {
        this.dependencies = sessionDependencies;
    }

    @Override // ru.rustore.sdk.billingclient.token2.SessionHolder
    public final PaylibState getSession() {
        SessionDependencies sessionDependencies = this.dependencies;
        // Throws NullPointerException if the component's getLogger() returns null. The marker is
        // resolved before the LoggerResolver.
        Marker marker = (Marker) Preconditions.checkNotNullFromComponent(sessionDependencies.storage.component.getLogger());
        // The provider's result is cast to LoggerResolver with no null check in this method and is
        // passed on as is.
        LoggerResolver loggerResolver = (LoggerResolver) sessionDependencies.sessionProvider.get();
        return new PaylibState(marker, loggerResolver);
    }
}
