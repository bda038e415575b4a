package ru.rustore.sdk.billingclient.smsconfirm

import kotlinx.parcelize.Parcelize
import ru.rustore.sdk.billingclient.parcel.BillingParcelable

/**
 * Ограничения кода из смс, которые сервер отдаёт при оплате с мобильного счёта и при запросе смс:
 * длина и формат кода, время отправки (секунды эпохи) и срок жизни кода, остались ли повторы,
 * сколько попыток всего и сколько использовано, включён ли таймер повторной отправки.
 */
@Parcelize
data class SmsConfirmConstraints(
    val codeLength: Int,
    val codeRegex: String,
    val lastSentTime: Long,
    val timeoutSeconds: Int,
    val hasRetriesLeft: Boolean,
    val maxAttempts: Int,
    val attemptsUsed: Int,
    val isEnabled: Boolean
) : BillingParcelable
