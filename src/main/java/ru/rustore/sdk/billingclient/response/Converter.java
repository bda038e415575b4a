/*
 * Single-method contract that maps a RequestConfig to an HttpTransport.
 */
package ru.rustore.sdk.billingclient.response;

import ru.rustore.sdk.billingclient.transport.HttpTransport;

public interface Converter {

    HttpTransport convert(RequestConfig config);
}
