package ru.rustore.sdk.billingclient.session

/**
 * Установленное приложение банка в событии аналитики PaySheetPaymentSBP.
 */
class InstalledApps
