/*
 * Checks the casting setup on a device with no cast runtime. The cast button starts hidden, and
 * the bottom mini-player fragment must host the Cast framework's MiniControllerFragment. The
 * options provider named in the manifest must give the app's receiver id and its expanded controls
 * activity. The test then feeds cast states straight into ChromecastHandler and expects the button
 * to follow them.
 */
package com.solbemex.widekhaliji.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.solbemex.widekhaliji.AppDriver;
import com.solbemex.widekhaliji.AppTestRunner;
import com.solbemex.widekhaliji.MainActivity;
import com.solbemex.widekhaliji.R;
import com.solbemex.widekhaliji.player.PlayDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ChromecastTest {
    @BeforeClass
    public static void backend() throws Exception {
        PlayDriver.backend();
    }

    @Test
    public void withoutTheCastRuntimeTheButtonStaysHiddenAndTheCastPiecesAreJoined() throws Exception {
        MainActivity main = AppDriver.launch();
        View castButton = main.findViewById(com.solbemex.pager_navigation.R.id.floating_action_button);
        assertEquals(View.GONE, castButton.getVisibility());
        Fragment mini = main.getSupportFragmentManager().findFragmentById(com.solbemex.pager_navigation.R.id.bottom_mini_fragment);
        assertTrue(mini instanceof ChromecastMiniPlayerFragment);
        assertTrue(mini.getChildFragmentManager().findFragmentById(R.id.cast_mini_controller) instanceof MiniControllerFragment);

        // The runtime would find the options provider, which names the receiver and the expanded controls.
        PackageManager pm = main.getPackageManager();
        // The provider's class name is read from the application's manifest meta-data, and the
        // class is instantiated through its no-argument constructor.
        String provider = pm.getApplicationInfo(main.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        CastOptions options = ((CastOptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(main);
        assertEquals(main.getString(R.string.chromecast_app_id), options.getReceiverApplicationId());
        assertEquals(ExpandedControlsActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
        // getActivityInfo throws NameNotFoundException when the expanded controls activity is not
        // declared in the manifest, which fails the test.
        pm.getActivityInfo(new ComponentName(main, ExpandedControlsActivity.class), 0);

        // A cast state reported by the runtime shows and hides the button.
        ChromecastHandler.INSTANCE.onCastStateChanged(CastState.NOT_CONNECTED);
        // The 300 ms idle lets the state change reach the button before its visibility is checked.
        PlayDriver.idleFor(300);
        assertEquals(View.VISIBLE, castButton.getVisibility());
        // With no devices available the button hides again. Of the two states checked, only
        // NOT_CONNECTED shows it.
        ChromecastHandler.INSTANCE.onCastStateChanged(CastState.NO_DEVICES_AVAILABLE);
        PlayDriver.idleFor(300);
        assertEquals(View.GONE, castButton.getVisibility());
    }
}
