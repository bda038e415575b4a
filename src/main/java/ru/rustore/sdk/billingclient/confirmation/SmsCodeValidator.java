/*
 * Empty class. SmsCodeViewModelFactory creates a new one for every view model.
 */
package ru.rustore.sdk.billingclient.confirmation;

public final class SmsCodeValidator {
}
