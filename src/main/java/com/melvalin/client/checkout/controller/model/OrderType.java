/*
 * Order kinds, each with a numeric code and a label. UNKNOWN has code 0 and an empty label.
 */
package com.melvalin.client.checkout.controller.model;

public enum OrderType {
  DELIVERY(1, "Delivery"),
  PICKUP(2, "Pickup"),
  UNKNOWN(0, "");

  public final int code;
  public final String label;

  OrderType(int orderType, String orderText) {
    this.code = orderType;
    this.label = orderText;
  }
}
