package ru.rustore.sdk.billingclient.authorization

/**
 * Equality uses only type; hashCode and toString add values shared by every instance.
 */
data class SdkInfo(
    val type: String
) {
    // The SDK name and version are fixed, so they only show up as constants here.
    override fun hashCode(): Int = (type.hashCode() - 850188299) * 31 + 1449498916

    override fun toString(): String =
        "SdkInfo(name=SdkName(value=ru.rustore.sdk:billingclient), type=SdkType(value=$type), version=SdkVersion(value=11.0.0))"
}
