package ru.rustore.sdk.billingclient.bootstrap

/**
 * Слушатель корневого экрана формы, которого держит CallbackHolder.
 */
interface Callback
