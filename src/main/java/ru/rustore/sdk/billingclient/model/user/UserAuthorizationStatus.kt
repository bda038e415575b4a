package ru.rustore.sdk.billingclient.model.user

/**
 * Статус авторизации пользователя
 */
public data class UserAuthorizationStatus(
    /**
     * true — пользователь авторизован, false — не авторизован
     */
    public val authorized: Boolean,
) {
        /**
         * Prints the single property, e.g. UserAuthorizationStatus(authorized=true).
         */
        override fun toString(): String = "UserAuthorizationStatus(" +
            "authorized=$authorized" +
        ")"
    }
