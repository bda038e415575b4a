/*
 * Reports the user as authorized exactly when GetUserIdUseCase returns a non-null user id.
 */
package ru.rustore.sdk.billingclient.interactor2

import ru.rustore.sdk.billingclient.model.user.UserAuthorizationStatus
import ru.rustore.sdk.billingclient.usecase.GetUserIdUseCase

/**
 * Check user authorization status
 */
internal class UserAuthorizationChecker(
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    /**
     * Suspends until the use case returns, and any exception it throws passes to the caller.
     */
    suspend fun checkAuthorization(): UserAuthorizationStatus =
        getUserIdUseCase().let { userId ->
            UserAuthorizationStatus(userId != null)
        }
}
