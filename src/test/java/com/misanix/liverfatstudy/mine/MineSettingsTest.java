/*
 * Exercises two flows of a signed-in participant on MainActivity. The first is logout through
 * SettingActivity's confirm dialog, checked by the LoginActivity intent and by the cleared login
 * state, health code and Parse user. The second is the devices tab reading devices bonded through
 * WearEngine. The bonded list is set by a static call on DeviceClient before the devices test and
 * emptied in the @After method, so later tests see no devices.
 */
package com.misanix.liverfatstudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.LoginActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.SettingActivity;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

/** Mine tab, settings and the devices tab of a signed-in participant. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        Participant.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Participant.click(main.get(), R.id.mineTab);
        Participant.click(main.get(), R.id.ll_setting);
        // SettingActivity is built from the intent that MainActivity started, so it receives the
        // same extras.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                Participant.awaitStarted(SettingActivity.class)).setup().get();

        Participant.click(setting, R.id.tv_login_out);
        DialogFragment confirm = (DialogFragment) setting.getFragmentManager().findFragmentByTag("LoginOut");
        // The confirm id comes from com.obrora.extra.R, not the app's own R.
        confirm.getDialog().findViewById(com.obrora.extra.R.id.tv_dialog_confirm).performClick();

        Intent next = Participant.awaitStarted(LoginActivity.class);
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks only that bit, whatever other flags the
        // login intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(LoginStatus.isLogin());
        // After logout the health code reads as an empty string, not null.
        assertEquals("", UserInfoManager.getInstance().getHealthCode());
        assertNull(ParseUser.getCurrentUser());
    }

    @After
    public void unbindDevices() {
        // Runs after every test, including the logout test, where the list is already empty.
        DeviceClient.setBondedDevices(Collections.emptyList());
    }

    @Test
    public void devicesTabListsTheScalesBoundInHuaweiHealth() {
        DeviceClient.setBondedDevices(Arrays.asList(
                new Device("uuid-1", "HUAWEI Scale 3-A1", "scale", 0, true),
                new Device("uuid-2", "HUAWEI WATCH GT", "watch", 0, true)));
        Participant.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Participant.click(main.get(), R.id.devicesTab);
        RecyclerView list = main.get().findViewById(R.id.rlv_device_list);
        TextView state = main.get().findViewById(R.id.tv_health_connected);
        // Before the permission round trip, the header reads not connected even though two devices
        // are bonded.
        assertEquals(main.get().getString(R.string.devices_not_connected), state.getText().toString());

        // The "no device" row asks WearEngine for permission; back from it, the list is read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Pausing and resuming the same controller mimics returning from WearEngine's permission
        // screen, and the list is then read on resume.
        main.pause().resume();
        ShadowLooper.idleMainLooper();

        assertEquals(main.get().getString(R.string.devices_connected), state.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 must show the scale under its bonded name.
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvConnectedDevice);
        assertEquals("HUAWEI Scale 3-A1", name.getText().toString());
    }
}
