/*
 * FragmentFactory that builds a fragment from its Provider when the loaded class is in the map.
 * Otherwise it falls back to the default reflective instantiation.
 */
package ru.rustore.sdk.billingclient.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

internal class ProvidingFragmentFactory(
    private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<*>>,
) : FragmentFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val cls = loadFragmentClass(classLoader, className)
        val creator = creators[cls] ?: return super.instantiate(classLoader, className)
        // The cast is unchecked, so the map must hold Fragment providers under fragment classes.
        return (creator as Provider<Fragment>).get()
    }
}
