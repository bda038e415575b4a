// Stands for the store SDK's core library (ru.rustore.sdk.core): the exceptions its pay-token failures become.
package ru.rustore.sdk.core.exception

open class RuStoreException(message: String) : Exception(message)

/** Failure code 1001: the user is not signed in to the store. */
class RuStoreUserUnauthorizedException : RuStoreException("Пользователь не авторизован")

/** Failure code 1004: the user is banned in the store. */
class RuStoreUserBannedException : RuStoreException("Пользователь заблокирован")

/** Failure code 1005: the application is banned in the store. */
class RuStoreApplicationBannedException : RuStoreException("Приложение заблокировано")
