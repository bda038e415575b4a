/*
 * Creates view models scoped to a fragment from the class-to-Provider map passed to
 * ViewModelFactoryBase. createViewModel looks up the provider for the requested class, hands it to
 * ViewModelProvider through ViewModelProviderFactory, and logs a description of the result.
 */
package ru.rustore.sdk.billingclient.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.mapping.ObjectDescriber
import ru.rustore.sdk.billingclient.viewmodel.ViewModelFactoryBase
import ru.rustore.sdk.billingclient.viewmodel.ViewModelProviderFactory

internal abstract class BaseViewModelProvider(
    withoutArgs: Map<Class<*>, Provider<*>>,
    loggerFactory: LoggerResolver,
) : ViewModelFactoryBase(withoutArgs) {

    private val logger = loggerFactory.findLogger(LOGGER_NAME)

    fun createViewModel(fragment: Fragment, clazz: Class<out ViewModel>): ViewModel {
        // Throws IllegalStateException when the class has no registered provider, before any store
        // is touched.
        val provider = checkNotNull(creators[clazz]) {
            "There is no ViewModel provider for ${clazz.simpleName}"
        }
        // Because the view model is scoped to the fragment's viewModelStore, repeat calls for the
        // same fragment and class return the stored instance instead of calling the provider
        // again.
        return ViewModelProvider(
            fragment.viewModelStore,
            ViewModelProviderFactory(
                provider = provider
            )
        )[clazz].also {
            logger.d { "create: got ${ObjectDescriber.asString(it)}" }
        }
    }

    companion object {
        private const val LOGGER_NAME = "PaylibNativeViewModelsProvider"
    }
}
