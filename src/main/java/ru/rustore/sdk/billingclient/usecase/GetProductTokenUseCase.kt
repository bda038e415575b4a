package ru.rustore.sdk.billingclient.usecase

import ru.rustore.sdk.billingclient.console.ConsoleConfig

/** Gets the pay token of the console application from the store app. */
internal class GetProductTokenUseCase(val interactor: Interactor) {

    class Interactor(val repository: Repository)

    /** The token comes from the store app, for the application dataSource names. */
    class Repository(val dataSource: ConsoleConfig)
}
