/*
 * Fetches bank info, checks which bank apps are installed on the device, and publishes either an
 * AppsList or a NoAppsState as the screen state. Picking a bank shows a loading state, opens that
 * bank's app through the interactor, and hides the sheet on success. A failure on either path
 * navigates to the payment error screen through the router. Banks whose info is not marked as a
 * known package are logged and reported to analytics.
 */
package ru.rustore.sdk.billingclient.banks2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.viewmodel.BaseViewModel
import ru.rustore.sdk.billingclient.checkout2.PaylibConfig
import ru.rustore.sdk.billingclient.checkout.OpenBankInteractor
import ru.rustore.sdk.billingclient.error.UnknownErrorException
import ru.rustore.sdk.billingclient.paymenterror.ErrorTitle
import ru.rustore.sdk.billingclient.paymenterror.PaymentErrorFragmentParameters
import ru.rustore.sdk.billingclient.listeners.ErrorAction
import ru.rustore.sdk.billingclient.listeners.ResultListener
import ru.rustore.sdk.billingclient.listeners.RouteType
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.errormapping.ErrorMapper
import ru.rustore.sdk.billingclient.payment3.SbpBankInfo
import ru.rustore.sdk.billingclient.presentation.EventSource
import ru.rustore.sdk.billingclient.banks.PurchaseMapper
import ru.rustore.sdk.billingclient.animation2.ErrorCategory
import ru.rustore.sdk.billingclient.session.Listener
import ru.rustore.sdk.billingclient.session.PaymentState
import ru.rustore.sdk.billingclient.errors.ErrorKind

internal class BanksViewModel(
    private val analytics: Listener,
    private val config: PaylibConfig,
    context: Context,
    private val banksInteractor: PurchaseMapper,
    private val openBankAppInteractor: OpenBankInteractor,
    private val finishCodeReceiver: EventSource,
    private val router: ResultListener,
    loggerFactory: LoggerResolver,
) : BaseViewModel<SandboxState>() {

    private val logger = loggerFactory.findLogger("BanksViewModel")

    private val packageManager = context.packageManager
    private var banks = emptyList<String>()

    /**
     * Starts with the sandbox flag false; every later state takes the flag from config instead.
     */
    override fun initialState(): SandboxState = LoadingState(false)

    internal suspend fun loadBanks() {
        banksInteractor.getBanks()
            .onSuccess { banks ->
                buildBanks(banks).also { buildBanks ->
                    if (buildBanks is AppsList) {
                        // Only the package names of installed apps are kept; when buildBanks
                        // returns NoAppsState, the previous value stays.
                        this.banks = buildBanks.apps.filter { it.isAccessible }.map { it.packageName }
                    }
                    state.value = buildBanks
                }

                // This check runs on the raw bank info after the state is published, so it also
                // covers banks that buildBanks dropped as not installed.
                banks.filter { it.isKnownPackage.not() }.apply {
                    if (isNotEmpty()) {
                        map { it.packageName }.also { list ->
                            logger.log { "Unknown packages detected! List: $list" }
                            analytics.onEvent(PaymentState.PaySheetPaymentSBPMissedPackages(ArrayList(list)))
                        }
                    }
                }
            }
            .onFailure { error ->
                showError(
                    error = error,
                    errorKind = ErrorKind.Unknown,
                    errorCancellationAvailable = false,
                    showSelectBank = true
                )
            }
    }

    internal suspend fun openBankApp(packageName: String) {
        // The loading state stays on screen until the bank app opens or the error screen replaces
        // it.
        state.value = LoadingState(config.isSandbox())

        openBankAppInteractor.openBankApp(packageName)
            .onSuccess {
                // Success only hides the sheet; unlike onClose, it neither sends a finish code nor
                // closes the router.
                router.hideSheet()
            }
            .onFailure { error ->
                showError(
                    error = error,
                    errorKind = ErrorMapper.map(error),
                    errorCancellationAvailable = true,
                    showSelectBank = false
                )
            }
    }

    /**
     * Marks each bank as installed by looking up its package, drops uninstalled ones unless config
     * allows them, sorts with PriorityComparator, and flags the first uninstalled entry for a
     * divider. For example, sorted [A installed, B missing, C missing] gives a divider on B only,
     * and if every app is missing, the first one gets it.
     */
    private fun buildBanks(list: List<SbpBankInfo>): SandboxState = list
        .map {
            AppsList.App(
                title = it.title,
                iconUrl = it.iconUrl,
                packageName = it.packageName,
                isAccessible = try {
                    // API 33 and above need the PackageInfoFlags overload; older versions use the
                    // int form. Flags of 0 suffice because only whether the lookup succeeds
                    // matters.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(it.packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(it.packageName, 0)
                    }
                    // Reached only if the lookup returned; a NameNotFoundException means not
                    // installed, and any other exception propagates out of loadBanks.
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                },
                schemaDeeplink = it.schemaDeeplink,
                showDivider = false
            )
        }
        .filter { config.showInaccessibleApps() || it.isAccessible }
        .sortedWith(PriorityComparator())
        .toMutableList().apply {
            // The first inaccessible app gets a divider
            indexOfFirst { !it.isAccessible }.takeIf { it >= 0 }?.also { index ->
                this[index] = this[index].copy(showDivider = true)
            }
        }
        .let {
            // Empty when no banks came back, or when none are installed and uninstalled apps are
            // hidden.
            if (it.isEmpty()) NoAppsState(config.isSandbox()) else AppsList(it, config.isSandbox())
        }

    private fun showError(
        error: Throwable,
        errorKind: ErrorKind,
        errorCancellationAvailable: Boolean,
        showSelectBank: Boolean
    ) {
        // An UnknownErrorException gets action route NONE, and any other error gets BANKS; the
        // message is mapped with a null first argument.
        router.navigate(
            PaymentErrorFragmentParameters(
                errorTitle = if (showSelectBank) ErrorTitle.ErrorTitleContent(R.string.paylib_native_select_bank_for_payment) else null,
                errorMessage = ErrorMapper.mapMessage(null, error),
                errorAction = ErrorAction(
                    if (error is UnknownErrorException) RouteType.NONE else RouteType.BANKS,
                    errorKind
                ),
                errorCancellationAvailable = errorCancellationAvailable,
                errorReason = ErrorCategory.UNHANDLED_FORM_ERROR
            )
        )
    }

    /** Закрытие формы со списка банков. */
    fun onClose() {
        // Sends a null finish code before closing, so the receiver is notified before the router
        // closes the form.
        finishCodeReceiver.finish(null)
        router.close()
    }
}
