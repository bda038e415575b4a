/*
 * Authorization data made of a pay token, a sandbox flag and a backend base URL.
 */
package ru.rustore.sdk.billingclient.authorization

data class RustoreAuthorizationInfo(
    val payToken: String,
    val sandboxEnabled: Boolean,
    val backendBaseUrl: String
) {
    /**
     * Shows the sandbox flag as a nested SandboxInfo entry.
     */
    override fun toString(): String =
        "RustoreAuthorizationInfo(payToken=$payToken, sandboxInfo=SandboxInfo(enabled=$sandboxEnabled), backendBaseUrl=$backendBaseUrl)"
}
