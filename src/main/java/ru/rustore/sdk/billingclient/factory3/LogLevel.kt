/*
 * Severity levels that loggers map onto their output calls.
 */
package ru.rustore.sdk.billingclient.factory3

enum class LogLevel { DEBUG, INFO, WARN, ERROR }
