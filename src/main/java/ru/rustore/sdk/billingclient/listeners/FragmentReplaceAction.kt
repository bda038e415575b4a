/*
 * Fills a fragment transaction so it replaces the fragment container's content with a new
 * LoadingFragment, passing an empty argument bundle and using fade animations.
 */
package ru.rustore.sdk.billingclient.listeners

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.loading.LoadingFragment

internal object FragmentReplaceAction : (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        // Set before replace so the animations apply to that operation.
        transaction.setCustomAnimations(
            R.anim.paylib_native_fade_in_move_up,
            R.anim.paylib_native_fade_out,
            R.anim.paylib_native_fade_out,
            R.anim.paylib_native_fade_out,
        )
        transaction.replace(R.id.fragment_container, LoadingFragment::class.java, bundleOf())
    }
}
