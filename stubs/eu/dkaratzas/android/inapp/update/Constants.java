// Stand-in for the in-app update helper's constants (eu.dkaratzas:android-inapp-update).
package eu.dkaratzas.android.inapp.update;

public class Constants {
    public enum UpdateMode { FLEXIBLE, IMMEDIATE }
}
