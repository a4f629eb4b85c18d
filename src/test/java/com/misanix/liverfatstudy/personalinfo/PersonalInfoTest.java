/*
 * Checks that personal info entered on the profile screens is saved both to the local database and
 * to the Parse server, and that the screens reject incomplete input. Each of the first two tests
 * signs in a fresh participant through Participant, then opens the personal info screen, either
 * from the main screen's mine tab or directly with an intent. pickCity drives the province and
 * city pickers and hands each picker's result back to the screen that started it, because
 * Robolectric only records these starts. The third test runs the province picker on its own to
 * check that its location header ends in an answer.
 */
package com.misanix.liverfatstudy.personalinfo;

import static com.misanix.liverfatstudy.testing.Participant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.sensor.provider.UserProvider;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;
import com.misanix.liverfatstudy.model.database.DatabaseManager;
import com.misanix.liverfatstudy.testing.Participant;
import com.misanix.liverfatstudy.ui.activity.CityPickerActivity;
import com.misanix.liverfatstudy.ui.activity.MainActivity;
import com.misanix.liverfatstudy.ui.activity.PersonalInfoActivity;
import com.misanix.liverfatstudy.ui.activity.ProvincePickerActivity;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Personal info from the mine tab: the height kept in Huawei Health and the city picked in the
 * province and city pickers are saved to the database and to the Parse server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * The saves checked by storedRow in the first two tests happen only when this storage is set
     * up.
     */
    @Before
    public void deviceHasRoom() {
        // The device has mounted storage with room to spare (StorageUtils checks it).
        Participant.mountStorage();
    }

    @After
    public void forgetHealthProfile() {
        // The health profile is static state on UserProvider, so clearing it keeps one test's
        // height out of a later test's screen.
        UserProvider.setHealthProfile(null);
    }

    @Test
    public void heightAndCityAreStoredAndUploaded() throws Exception {
        // signIn makes a new random union id, so storedRow finds only this test's row.
        String unionId = Participant.signIn();
        // The participant enters height and birthday in Huawei Health; the app reads them.
        UserProvider.setHealthProfile(new UserProfileInfo(68.5f, 172, 1, 19900512));
        // setup() creates, starts and resumes the activity, and idling the looper runs what it
        // posted before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Participant.click(main, R.id.mineTab);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_personal_info).performClick();
        // The click only records the start. awaitStarted polls until PersonalInfoActivity is
        // started and returns that intent, which is then built into a live activity here.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                Participant.awaitStarted(PersonalInfoActivity.class)).setup().get();
        TextView height = info.findViewById(R.id.tv_height);
        // The height from the profile set above (172) arrives asynchronously, so the test polls
        // rather than asserting once.
        await(() -> height.getText().toString().contains("172"));

        pickCity(info, "河北省", "唐山市");
        info.findViewById(R.id.tv_right).performClick();
        // The screen finishing is the sign that the save has run, and only then are the stored
        // values read.
        await(info::isFinishing);

        UserInfoBean stored = storedRow(unionId);
        assertEquals(172, stored.getHeight());
        assertEquals("唐山市", stored.getCity());
        // The Parse row is found by the health code UserInfoManager holds after sign-in. The
        // province is checked only here, because the local assertions look at height and city.
        ParseObject uploaded = ParseQuery.getQuery("USER_INFO_BEAN")
                .whereEqualTo("healthCode", UserInfoManager.getInstance().getHealthCode()).getFirst();
        assertEquals(172, uploaded.getInt("height"));
        assertEquals("河北省", uploaded.getString("province"));
        assertEquals("唐山市", uploaded.getString("city"));
    }

    @Test
    public void drinkingWithoutItsDetailsIsNotSaved() throws Exception {
        String unionId = Participant.signIn();
        // The screen is opened directly with key_from set to 2, not from the main screen.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("key_from", 2);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, edit)
                .setup().get();
        TextView height = info.findViewById(R.id.tv_height);
        // No health profile is set in this test, so it waits for any height text instead of a
        // value.
        await(() -> height.getText().length() > 0);
        pickCity(info, "北京市", "北京市");
        // Choosing drinking while leaving its detail fields empty must stop the save.
        info.findViewById(R.id.rb_drink).performClick();
        info.findViewById(R.id.tv_right).performClick();
        ShadowLooper.idleMainLooper();

        // The rejection shows the drinking tips toast and leaves the screen open.
        assertEquals(info.getString(R.string.personal_info_drink_alcohol_tips),
                ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // The row is the one written at sign-in, where no drinking was chosen, so drink 0 and a
        // null city show that nothing from this attempt was stored.
        UserInfoBean stored = storedRow(unionId);
        assertEquals(0, stored.getDrink());
        assertNull(stored.getCity());
    }

    @Test
    public void locatingWithTheNetworkAloneEndsInAnAnswer() {
        // Location is allowed and only the network is on; it gives no new fix, and the address
        // of its last fix is unknown to the geocoder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With GPS off and only the network provider on, the only fix available is the last known
        // one at 39.9, 116.4.
        ShadowLocationManager location = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location lastFix = new Location(LocationManager.NETWORK_PROVIDER);
        lastFix.setLatitude(39.9);
        lastFix.setLongitude(116.4);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, lastFix);

        ProvincePickerActivity provinces = Robolectric.buildActivity(ProvincePickerActivity.class)
                .setup().get();
        TextView header = provinces.findViewById(R.id.tv_city_location);
        // The header shows the locating text right after setup, before any answer.
        assertEquals(provinces.getString(R.string.locating), header.getText().toString());
        // Moving the looper clock ten seconds ahead lets delayed work the picker posted run. await
        // then polls until the header turns to the failure text.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await(() -> provinces.getString(R.string.location_failed).equals(header.getText().toString()));
    }

    /** Taps the city row, then the province and city in the pickers, and hands the results back. */
    private static void pickCity(PersonalInfoActivity info, String province, String city) {
        // The tap starts ProvincePickerActivity for a result. The recorded intent is then used to
        // build the picker itself.
        info.findViewById(R.id.ll_city).performClick();
        IntentForResult toProvince = shadowOf(info).getNextStartedActivityForResult();
        ProvincePickerActivity provinces = Robolectric.buildActivity(ProvincePickerActivity.class,
                toProvince.intent).setup().get();
        clickRow(provinces.findViewById(R.id.ll_city_list), province);
        // Choosing a province starts the city picker for a result, and that start is recorded on
        // the province picker, not on info.
        IntentForResult toCity = shadowOf(provinces).getNextStartedActivityForResult();
        CityPickerActivity cities = Robolectric.buildActivity(CityPickerActivity.class,
                toCity.intent).setup().get();
        clickRow(cities.findViewById(R.id.ll_city_list), city);
        // Results go back innermost first. The province picker gets the city before its own result
        // is read and passed to info.
        shadowOf(provinces).receiveResult(toCity.intent, shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        shadowOf(info).receiveResult(toProvince.intent, shadowOf(provinces).getResultCode(),
                shadowOf(provinces).getResultIntent());
        // The save button becoming visible shows that info accepted the picked city.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_save).getVisibility());
    }

    /**
     * Clicks the first direct child of list that holds a view whose text equals text exactly. It
     * throws AssertionError when no row matches.
     */
    private static void clickRow(ViewGroup list, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The list is cleared for each row so that a match from an earlier row cannot be taken
            // for this one.
            found.clear();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText also matches views whose text only contains the search text,
            // ignoring case. The exact comparison on the first view found keeps a longer name from
            // being picked.
            if (!found.isEmpty() && text.equals(((TextView) found.get(0)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static UserInfoBean storedRow(String unionId) {
        // getInstance is called before the static getDaoSession, and its return value is not used.
        DatabaseManager.getInstance();
        // unique() returns null when no row has this union id, and greenDAO throws if more than
        // one does.
        return DatabaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                .where(UserInfoBeanDao.Properties.UnionId.eq(unionId)).unique();
    }
}
