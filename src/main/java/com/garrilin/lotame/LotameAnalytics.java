/*
 * Keeps one shared Lotame tracker, created lazily on the first getInstance call; initialize builds
 * it and hands it the app controller as context plus the client id read from the integer resource
 * lotame_id.
 */
package com.garrilin.lotame;

import com.americano.media.R;
import com.garrilin.lotame.impl.Lotame;
import com.garrilin.streannott.application.AppController;

public class LotameAnalytics {

    public static Lotame instance;

    /**
     * Calling this again replaces instance with a fresh tracker.
     */
    public static void initialize() {
        instance = new Lotame();

        AppController controller = AppController.getInstance();

        int clientId = AppController.getInstance().getResources().getInteger(R.integer.lotame_id);
        instance.init(controller, clientId);
    }

    public static Lotame getInstance() {
        if(instance == null) {
            initialize();
        }
        return instance;
    }

}
