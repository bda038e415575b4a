/*
 * Web authorization details: a pay token, a sandbox flag, the backend base URL and an optional
 * user id.
 */
package ru.rustore.sdk.billingclient.authorization

data class WebAuthorizationInfo(
    val webPayToken: WebPayToken,
    val sandboxEnabled: Boolean,
    val backendBaseUrl: String,
    val userId: UserId?,
) {
    /**
     * Prints the flag and the URL inside nested SandboxInfo and Url wrappers, and a null userId
     * prints as null.
     */
    override fun toString(): String =
        "WebAuthorizationInfo(webPayToken=$webPayToken, sandboxInfo=SandboxInfo(enabled=$sandboxEnabled), backendBaseUrl=Url(value=$backendBaseUrl), userId=$userId)"
}
