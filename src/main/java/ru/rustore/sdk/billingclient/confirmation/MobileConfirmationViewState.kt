package ru.rustore.sdk.billingclient.confirmation

/**
 * Состояние экрана подтверждения платежа по смс.
 *
 * @property isLoading Флаг состояния ожидания результата с сервера
 * @property maxSmsLength Максимально допустимая длина кода из смс
 * @property description Текст, описывающий необходимое действие для интерфейса
 * @property resendText Текст для кнопки повторной отправки смс
 * @property buttonState Параметры для состояния кнопки
 * @property isSandbox Флаг, показывающий находится ли приложение в режиме разработчика
 */
internal data class MobileConfirmationViewState(
    val isLoading: Boolean,
    val maxSmsLength: Int,
    val description: Description,
    val resendText: ResendText,
    val buttonState: ButtonState,
    val isSandbox: Boolean,
) {

    /**
     * Описание поля с кодом из смс.
     *
     */
    sealed class Description {

        /**
         * Текст заголовка для ввода кода из смс.
         *
         * @property text Текст
         */
        data class PhoneDescription(val text: String) : Description()

        /**
         * Текст, объясняющий ошибку.
         *
         * @property text Текст
         */
        data class ErrorText(val text: String) : Description()
    }

    /**
     * Текст для кнопки повторной отправки смс: скрыт, доступен сейчас или показан с таймером.
     */
    sealed class ResendText {

        /**
         * Состояние, когда кнопку повторной отправки нужно проскрыть.
         */
        object ResendTextNone : ResendText()

        /**
         * Кнопка повторной отправки доступна.
         */
        object ResendTextAvailable : ResendText()

        /**
         * Отображение таймера обратного отсчета.
         *
         * @property text Текст
         */
        data class MessageWithTimer(
            val text: String
        )  : ResendText()
    }

    /**
     * Параметры для состояния кнопки.
     *
     * @property enabled Флаг активации кнопки
     */
    data class ButtonState(
        val enabled: Boolean
    )
}
