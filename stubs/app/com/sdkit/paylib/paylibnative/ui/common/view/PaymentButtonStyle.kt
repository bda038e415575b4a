/* Stand-in for the payment library's PaymentButtonStyle: a payment button's background and text colour (each a
 * colour resource or a theme attribute) and its optional icon with the icon's spoken description. */
package com.sdkit.paylib.paylibnative.ui.common.view

import ru.rustore.sdk.billingclient.R

data class PaymentButtonStyle(val background: Int, val foreground: Int, val icon: Icon?) : a {

    /** [icon] is a drawable or a theme attribute naming one; [contentDescription] a string. */
    data class Icon(val icon: Int, val contentDescription: Int)

    companion object {
        @JvmField
        val DEFAULT = PaymentButtonStyle(R.color.paylib_design_color_solid_brand_dark, R.attr.paylib_native_button_text_primary_color, null)
    }
}
