// Stand-in for Firebase Remote Config's exception (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, unlike Firebase's, which extends FirebaseException and carries an
 * error code.
 */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
