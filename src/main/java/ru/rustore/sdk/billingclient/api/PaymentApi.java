package ru.rustore.sdk.billingclient.api;

import ru.rustore.sdk.billingclient.bindings.OrderRequest;
import ru.rustore.sdk.billingclient.bindings.ProductRequest;

/**
 * Both methods return Object; the result type is left to the implementation.
 */
public interface PaymentApi {

  /**
   * limit is a boxed Integer, so the signature admits null.
   */
  Object fetchOrder(
      String packageName,
      Integer limit,
      OrderRequest request
  );

  Object fetchProduct(
      String packageName,
      ProductRequest request
  );
}
