/* Stand-in for the payment library's button-style type (its name is obfuscated as `a`): what a payment button
 * is drawn with; PaymentButtonStyle is the one kind. */
package com.sdkit.paylib.paylibnative.ui.common.view

interface a
