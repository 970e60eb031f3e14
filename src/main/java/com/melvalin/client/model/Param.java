/*
 * Wraps IntentModel's two-string constructor without adding any state or behaviour.
 */
package com.melvalin.client.model;

import app.model.IntentModel;

/**
 * A string extra (key and value) for AppUtils.openActivity: the app's IntentModel under its older name.
 */
public class Param extends IntentModel {
    public Param(String key, String value) {
        super(key, value);
    }
}
