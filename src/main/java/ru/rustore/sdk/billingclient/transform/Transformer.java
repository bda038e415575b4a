package ru.rustore.sdk.billingclient.transform;

import java.util.List;

import ru.rustore.sdk.billingclient.productsinteractor.ProductsInteractorContinuation;

/**
 * Raw List in, Object out, so element and result types are unchecked at compile time.
 */
public interface Transformer {

    Object transform(List purchases, ProductsInteractorContinuation productsInteractorContinuation);
}
