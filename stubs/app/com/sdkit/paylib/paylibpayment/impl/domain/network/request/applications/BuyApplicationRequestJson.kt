// Stands for the payment library's JSON request class of the applications API (com.sdkit.paylib, not served by any registry).
// Wire format: JSON keys are the property names; null values are left out.
package com.sdkit.paylib.paylibpayment.impl.domain.network.request.applications

import kotlinx.serialization.Serializable

/** POST body of buy-application. */
@Serializable
internal data class BuyApplicationRequestJson(val appsCode: String, val developerPayload: String?)
