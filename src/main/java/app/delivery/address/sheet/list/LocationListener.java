/*
 * Empty marker type that click listeners cast to LocationDialogRef.
 */
package app.delivery.address.sheet.list;

public interface LocationListener {
}
