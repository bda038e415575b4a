package ru.rustore.sdk.billingclient.paymenterror

// Puts the trace id and the sandbox flag into the error screen state.
internal class TraceIdReducer(
    private val traceId: String?,
    private val viewModel: PaymentErrorViewModel,
) : (PaymentErrorViewState) -> PaymentErrorViewState {

    /**
     * An empty trace id is stored but hidden, like null; sandbox is read from the config on every
     * call.
     */
    override fun invoke(state: PaymentErrorViewState) = state.copy(
        traceId = traceId,
        isTraceIdVisible = !traceId.isNullOrEmpty(),
        isSandbox = viewModel.config.isSandbox(),
    )
}
