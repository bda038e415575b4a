package ru.rustore.sdk.billingclient.session

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay

/**
 * Состояния платежей
 */
internal sealed class PaymentState {

    //region paysheet state

    /**
     * Пользователь ожидает доступных способов оплаты
     */
    object PaySheetLoading: PaymentState()

    /**
     * Есть доступные способы оплаты
     */
    data class PaySheetPaymentAvailableMethods(val purchaseId: String, val paymentMethods: ArrayList<PaymentWay?>):
        PaymentState()

    /**
     * Нет установленных банковских приложений, требующих обновления для работы с RuStore
     * @param packages: ArrayList
     */
    data class PaySheetPaymentSBPMissedPackages(
        val packages: ArrayList<String?>,
    ): PaymentState()

    /**
     * Есть доступные способы СПБ(установленные банковские приложения)
     * @param installedApps: [InstalledApps]
     */
    data class PaySheetPaymentSBP(
        val selectedAppBankName: String,
        val selectedAppPackageName: String,
        val installedApps: List<InstalledApps?>,
    ): PaymentState()

    /**
     * Пользователь отменил PW
     */
    object PaySheetCancelled : PaymentState()

    /**
     *  Пользователь раскрыл NBP
     */
    object PaySheetExpanded : PaymentState()

    /**
     *  Пользователь свернул NBP
     */
    object PaySheetCollapsed : PaymentState()

    /**
     * Пользователь открыл ТПП СБП
     */
    object PaySheetSbpOpened : PaymentState()

    /**
     * Пользователь открыл paysheet
     */
    object PaySheetOpened : PaymentState()

    /**
     * Пользователь закрыл ТПП СБП
     */
    object PaySheetSbpClosed : PaymentState()

    /**
     *  Пользователь открыл ТПП карта
     */
    object PaySheetCardOpened : PaymentState()
    /**
     * Пользователь закрыл ТПП карта
     */
    object PaySheetCardClosed : PaymentState()

    /**
     * Пользователь закрыл PW, PW превратился в метод оплаты
     */
    object PaySheetClosed : PaymentState()

    /**
     *  PW закрывается после нажатия Сделано
     */
    object PaySheetConfirmed : PaymentState()

    /**
     * Оплата заказа
     */
    object PaySheetValidated : PaymentState()

    /**
     * Время жизни purchaseId истекло перед началом оплаты
     * (данная ошибка определяется только для одностадийной оплаты)
     */
    object PaySheetTimedOut : PaymentState()

    /**
     * Обновление статуса purchase (только для валидации одностадийной оплаты)
     */
    object PaySheetRefreshed : PaymentState()

    /**
     * Закрытие пэй шита
     */
    object PaySheetDismissed : PaymentState()

    /**
     * Установка базового  состояния
     */
        object PaySheetReset: PaymentState()

    /**
     * Повторная инициализация окна Paysheet после неуспешной операции
     */
    object PaySheetRetried: PaymentState()

    /**
     * Выбор ТПП одностадийной оплаты пользователем
     */
    internal data class PaymentWaySelected(val paymentWay: PaymentWay): PaymentState()

    /**
     * Пользователь нажал на кнопку оплатить т.е.пользователь завершил ввод реквизитов,
     * нажатие на кнопку оплатить автоматически запускает оплату в соответсвии с
     * выбранным ТПП одностадийной оплаты
     */
    internal data class PayButtonClicked(
        val purchaseId: String,
        val paymentWay: PaymentWay,
    ): PaymentState()

    /**
     * Выбор пользователем сохранить ли карту для будущих оплат
     */
    internal data class PaySheetSaveCardSelected(val isSaveCardSelected: Boolean): PaymentState()
    //endregion

    /**
     * Общая ошибка оплаты покупки
     */
    internal data class PaymentsError(val state: String?): PaymentState() {
        // Источник ошибки всегда "paylib" и входит в хэш
        override fun hashCode(): Int = "paylib".hashCode() * 31 + (state?.hashCode() ?: 0)

        // Replaces the generated data-class text so that logs show the fixed source beside the
        // state. For example, state "x" prints "PaymentsError(source=paylib, state=x)", and a null
        // state prints "state=null". The source is not a property, so the generated equals still
        // compares only state. hashCode above stays consistent with that equals because the
        // "paylib" term is the same constant for every instance. Two errors with equal state are
        // therefore equal, hash alike and print alike. If a real source field is ever added, it
        // has to go into the constructor so that equals, hashCode and this text all keep agreeing.
        override fun toString(): String = "PaymentsError(source=paylib, state=$state)"
    }

    /**
     * Обработка ошибок paylib отдельной
     */

    /**
     * Ошибка при инициализации paysdk
     */
    internal data class PaylibSdkFailed(val code: String?, val traceId:String?): PaymentState()

    /**
     * Повторная инитализация выставления счета
     */
    internal object PaylibInvoiceRetried: PaymentState()

    /**
     * Выставление счета
     */
    internal object PaylibInvoiceLoading: PaymentState()

    /**
     *  Ошибка при выставлении счета
     */
    internal data class PaylibInvoiceLoadingFail(val code: String?, val status: String?): PaymentState()

    //region payments

    /**
     * Поссылка deep link от PW
     */
    internal object PaySheetTriggered : PaymentState()

    /**
     * Ошибка оплаты, закрывается PW при необходимости
     */
    internal object PaymentsCancelled : PaymentState()

    /**
     * Повторный запуск Paylib для продолжения paysheet
     */
    internal object PaymentsRetried : PaymentState()

    /**
     * Выставление счета
     */
    internal data class PaymentsLoading(val purchaseId: String) : PaymentState()

    /**
     * Начало оплаты покупки
     */
    internal object PaymentsStarted : PaymentState()

    /**
     * Возникла ошибка при оплате покупки
     */
    internal data class PaymentsPayFailed(val purchaseId: String, val paymentMethod: PaymentWay?) : PaymentState()

    /**
     * Загрузка после нажатия кнопки оплатить
     */
    internal data class PaymentsPayLoading(val purchaseId: String) : PaymentState()

    /**
     * Успешная оплата покупки
     */
    internal data class PaymentsPaySucceeded(val purchaseId: String, val paymentMethod: PaymentWay?) : PaymentState()

    /**
     * Закрытие платежей
     */
    internal object PaymentsDismissed : PaymentState()

    /**
     * Завершение окна Paysheet, когда потребитель отменил
     * покупку, или она завершилась с ошибкой
     */
    internal object PaymentsClosed: PaymentState()

    //endregion

}
