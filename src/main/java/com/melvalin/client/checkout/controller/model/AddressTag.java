/*
 * Serializable pair of an address type and a free-text label.
 */
package com.melvalin.client.checkout.controller.model;

import android.content.Context;

import java.io.Serializable;

public class AddressTag implements Serializable {

  public final AddressType type;
  public final String label;

  public AddressTag(AddressType type, String label) {
    this.type = type;
    this.label = label;
  }

  /**
   * HOME and WORK return the localized title from the type's resource and ignore label. Any other
   * type, including null, returns the stored label.
   */
  public String resolveLabel(Context context) {
    AddressType type = this.type;
    if (type == AddressType.HOME) {
      return context.getString(type.titleRes.intValue());
    }
    if (type == AddressType.WORK) {
      return context.getString(type.titleRes.intValue());
    }
    return label;
  }
}
