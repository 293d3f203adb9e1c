/*
 * Robolectric checks of start-up wiring. Creating the application must give AppsFlyer the dev key
 * from resources, start it, and create the Lotame instance; the manifest must route the
 * updated-user-options action to exactly one UserOptionsReceiver; and the program item binding
 * must inflate with its views in place.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.LayoutInflater;

import com.appsflyer.AppsFlyerLib;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.databinding.ProgramCustomItemBinding;
import com.garrilin.streannott.receivers.UserOptionsReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTrackingTest {

    @Test
    public void appStartInitialisesAndStartsAppsFlyerAndMakesLotame() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already created the application and run onCreate before the test, so
        // these fields are reset first; the assertions then prove that this onCreate call set
        // them.
        AppsFlyerLib.getInstance().devKey = null;
        AppsFlyerLib.getInstance().started = false;
        LotameAnalytics.instance = null;

        app.onCreate();

        assertEquals(app.getString(R.string.appsflyer_dev_key), AppsFlyerLib.getInstance().devKey);
        assertTrue(AppsFlyerLib.getInstance().started);
        assertNotNull(LotameAnalytics.instance);
    }

    @Test
    public void updatedUserOptionsBroadcastReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(UserOptionsReceiver.ACTION_UPDATED_USER_OPTIONS);
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(intent);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof UserOptionsReceiver);
        // Sending the broadcast and then idling the main looper delivers it to the receiver, so an
        // exception thrown there fails this test.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void programItemBindingInflatesItsLayout() {
        ProgramCustomItemBinding binding = ProgramCustomItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // The root of the inflated item is the programWrapper view itself.
        assertSame(binding.getRoot(), binding.programWrapper);
        assertNotNull(binding.progrmTitleDuplicated);
    }
}
