/*
 * Checks for a network that runs over cellular or Wi-Fi and declares internet capability.
 */
package ru.rustore.sdk.billingclient.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ru.rustore.sdk.billingclient.callback.Validator

internal class ConnectivityChecker(
    appContext: Context
) : Validator {

    private val connectivityManager = appContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isValid(): Boolean {
        // The check passes as soon as any one network qualifies, and fails when there are no
        // networks at all.
        return connectivityManager.allNetworks.any { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // getNetworkCapabilities can return null for a network that has gone away, and such a
            // network counts as unusable.
            if (capabilities != null) {
                // Other transports, such as Ethernet, count as unusable even when they declare
                // internet capability.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ) {
                    capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    )
                } else false
            } else false
        }
    }
}
