/*
 * Payment kinds, each carrying a code, a key and a display name. CARD and CIBUS share code "1" and
 * key "creditcard", so only displayName or the constant itself tells them apart.
 */
package com.melvalin.client.checkout.controller.model;

public enum PaymentMethod {
  CASH("CASH", "0", "cash", "Cash"),
  CARD("CARD", "1", "creditcard", "CC"),
  CIBUS("CIBUS", "1", "creditcard", "Cibus"),
  GPAY("GPAY", "Google", "google_pay", "GPay"),
  UNKNOWN("UNKNOWN", "-1", "unknown", "");

  public final String code;
  public final String key;
  public final String displayName;

  PaymentMethod(String name, String code, String key, String displayName) {
    this.code = code;
    this.key = key;
    this.displayName = displayName;
  }
}
