/*
 * Response data pairing optional request metadata with the list of bank responses.
 */
package ru.rustore.sdk.billingclient.banks

import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.model.ResponseBase

data class BanksListResponse(
    override val meta: RequestMeta?,
    val banksList: ArrayList<BankResponse>
) : ResponseBase
