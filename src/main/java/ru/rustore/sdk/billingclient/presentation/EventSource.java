/*
 * Exposes a kotlinx Flow through getEvents() and a finish method that takes an ErrorCategory.
 */
package ru.rustore.sdk.billingclient.presentation;

import kotlinx.coroutines.flow.Flow;

import ru.rustore.sdk.billingclient.animation2.ErrorCategory;

public interface EventSource {
  Flow getEvents();

  void finish(ErrorCategory paramErrorCategory);
}
