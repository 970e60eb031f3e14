/*
 * Names which of the warning dialog's two buttons was tapped.
 */
package app.dialog.warning;

public enum DialogButton {
    NEGATIVE,
    POSITIVE
    ;

}
