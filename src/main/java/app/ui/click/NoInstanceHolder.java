/*
 * Its constructor always throws, so it can never be instantiated.
 */
package app.ui.click;

import app.util.AppUtils;

public class NoInstanceHolder {

    public NoInstanceHolder() {
        throw new IllegalArgumentException(AppUtils.getUtilityInitMessage(NoInstanceHolder.class));
    }
}
