/*
 * Holds one credit card as read from JSON through Gson field names, along with a local selected
 * flag that the card list toggles. Lombok supplies accessors, equals and hashCode, so a change of
 * the selected flag makes two snapshots of a card compare unequal.
 */
package app.cards.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class CreditCard implements Serializable {

  @SerializedName("isSelected")
  private Boolean isSelected = Boolean.FALSE;
  @SerializedName("id")
  private Integer id;
  @SerializedName("expYear")
  private Integer expYear;
  @SerializedName("expMonth")
  private Integer expMonth;
  @SerializedName("l4digit")
  private String l4digit;
  @SerializedName("issuer")
  private String issuer;
  @SerializedName("cardName")
  private String cardName;
  @SerializedName("image")
  private String image;
  @SerializedName("isDefault")
  private Boolean isDefault;
  @SerializedName("showInfo")
  private Boolean showInfo;
  @SerializedName("cardType")
  private String cardType = "";
  @SerializedName("cardOwnerId")
  private String cardOwnerId = "";
  @SerializedName("AuthorizationMessage")
  private String authorizationMessage;

  public String getLabel() {
    // Falls back to the masked last digits when the name is null or empty, for example "****
    // 1234".
    return cardName != null && !cardName.isEmpty() ? cardName : "**** " + l4digit;
  }

  public Boolean isPaymentMethod() {
    // Always FALSE for this class.
    return Boolean.FALSE;
  }

  public String getMaskedNumber(Context context) {
    // Right-to-left layouts put the digits first, so "1234 ****" rather than "**** 1234".
    if (AppUtils.isRtl(context)) {
      return l4digit + " ****";
    } else {
      return "**** " + l4digit;
    }
  }
}
