/*
 * Reads each raw resource as text, keeping list order, and drops empty results.
 */
package ru.rustore.sdk.billingclient.network2

internal class RawCertificatesLoader(
    private val resourceIds: List<Int>,
    private val context: ResourceContext
) : () -> List<String> {

    override fun invoke(): List<String> {
        return resourceIds
            .map { resId ->
                context.context.resources.openRawResource(resId)
                    .use { it.reader().readText() }
            }
            .filter { it.isNotEmpty() }
    }
}
