/*
 * Lazily creates one shared ApiService from ApiClients' default client on the first getService
 * call, then returns that same instance.
 */
package app.service;

import android.content.Context;

import app.api.ApiClients;
import app.api.ApiService;

public class ServiceLocator {

    public static ApiService instance;

    public static ApiService getService(Context mContext) {
        if (instance == null) {
            instance = ApiClients.getDefaultClient().create(ApiService.class);
        }
        return instance;
    }

}
