/*
 * Tests the ringtone screen for the second song, "02 Habibi.wav" (32,044 bytes). The screen copies
 * the asset to myRingtonFolder/Audio under external storage, adds it to the media store, and
 * writes the result into a system setting or a contact. Setup gives all the grants, and single
 * tests take one back, block the copy, or install a media provider that refuses rows. Besides the
 * cards, the screen's saveRingtoneToStorage and the main activity's saveRingtone are called
 * directly with their three flags.
 */
package com.king.amrany_omar.main_files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.king.amrany_omar.Host;
import com.king.amrany_omar.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtoneScreenTest {
    private Application app;
    private amrany_root_activity main;
    private amrany_setting_ringtone_activity screen;

    /** Opens the ringtone screen from the second row's menu button, with storage, contacts and settings granted. */
    @Before
    public void openForSecondSong() throws Exception {
        AppState.selectedPosition = 0;
        main = (amrany_root_activity) Host.launch();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Settings.System.canWrite follows this app-op, so MODE_ALLOWED lets the screen write
        // system settings.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A device whose media store takes a file path (legacy storage); Robolectric's fake store
        // refuses _data, so its inserts are recorded by the resolver instead.
        ShadowContentResolver.registerProviderInternal("media", null);
        RecyclerView tracks = main.findViewById(R.id.tracks);
        // The menu button starts the screen with the row's position. The screen is built from that
        // started intent, so it works on song 1.
        tracks.getChildAt(1).findViewById(R.id.ib_play_circle_menu).performClick();
        screen = Robolectric.buildActivity(amrany_setting_ringtone_activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @After
    public void releasePlayer() {
        AppState.releasePlayer();
    }

    private String setting(String name) {
        // Gives null for a setting that was never written.
        return Settings.System.getString(app.getContentResolver(), name);
    }

    @Test
    public void cardsSetTheSongAsCallNotificationAndAlarmSound() {
        screen.findViewById(R.id.card_for_call).performClick();
        String ringtone = setting(Settings.System.RINGTONE);
        assertTrue(ringtone.startsWith("content://media/"));
        screen.findViewById(R.id.card_for_sms).performClick();
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND).startsWith("content://media/"));
        screen.findViewById(R.id.card_for_reminder).performClick();
        assertTrue(setting(Settings.System.ALARM_ALERT).startsWith("content://media/"));
        // Setting the notification and alarm sounds leaves the ringtone from the first card as it
        // was.
        assertEquals(ringtone, setting(Settings.System.RINGTONE));
        // The copy has the asset's full length, so it was written completely.
        assertEquals(32044, new File(Environment.getExternalStorageDirectory(),
                "myRingtonFolder/Audio/02 Habibi.wav").length());
    }

    @Test
    public void alarmWinsOverNotificationWhichWinsOverRingtone() {
        // With every flag true only the alarm is written. Dropping the last flag makes the
        // notification win, and the ringtone still stays unset, so the flags act by precedence:
        // alarm, then notification, then ringtone.
        screen.saveRingtoneToStorage("01 Ya Leil.wav", true, true, true);
        assertTrue(setting(Settings.System.ALARM_ALERT) != null);
        assertNull(setting(Settings.System.NOTIFICATION_SOUND));
        screen.saveRingtoneToStorage("01 Ya Leil.wav", true, true, false);
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND) != null);
        assertNull(setting(Settings.System.RINGTONE));
    }

    @Test
    public void withoutTheSettingsGrantTheSettingsScreenOpens() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        screen.findViewById(R.id.card_for_call).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // Once the app-op is MODE_ERRORED, the card sends the user to the system page for this
        // package and sets nothing.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, open.getAction());
        assertEquals("package:com.king.amrany_omar", open.getDataString());
        assertNull(setting(Settings.System.RINGTONE));
    }

    @Test
    public void contactPickSetsTheSongAsItsRingtoneAndAPickWithoutDataChangesNothing() {
        Uri contact = Uri.parse("content://com.android.contacts/contacts/7");
        // This fake row answers 7 for every long, "lookup7" only for column 1 and "Sami"
        // otherwise, and reports every column name at index 2. The lookup Uri expected below can
        // therefore only come from reading column 1.
        shadowOf(app.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public String getString(int column) {
                return column == 1 ? "lookup7" : "Sami";
            }

            @Override
            public int getColumnIndex(String name) {
                return 2;
            }

            @Override
            public void close() {
            }
        });
        screen.findViewById(R.id.card_for_custom_ring_contact).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A result with no contact Uri must write nothing and show no dialog.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertTrue(shadowOf(app.getContentResolver()).getUpdateStatements().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.card_for_custom_ring_contact).performClick();
        pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowContentResolver.UpdateStatement update = shadowOf(app.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(ContactsContract.Contacts.getLookupUri(7, "lookup7"), update.getUri());
        // The custom ringtone is the copied file's address, with the space written as %20.
        assertTrue(update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE).endsWith("/02%20Habibi.wav"));
        assertEquals(32044, new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/02 Habibi.wav").length());
        // A dialog is left showing after a successful set.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void assertShowsError() {
        // The error dialog is a SweetAlertDialog titled with not_set. Resetting stops the next
        // check from seeing this dialog.
        assertEquals(app.getString(R.string.not_set), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        ShadowDialog.reset();
    }

    @Test
    public void aFailedCopyOrARefusedRowSetsNoSoundAndShowsAnError() {
        screen.findViewById(R.id.card_for_call).performClick();
        String ringtone = setting(Settings.System.RINGTONE);
        // A folder where the copy should go, so the copy cannot be written.
        new File(Environment.getExternalStorageDirectory(), "myRingtonFolder/Audio/01 Ya Leil.wav").mkdirs();
        screen.saveRingtoneToStorage("01 Ya Leil.wav", false, true, false);
        assertNull(setting(Settings.System.NOTIFICATION_SOUND));
        assertShowsError();
        // The main activity's own saveRingtone meets the same blocked path and must fail the same
        // way for the alarm.
        main.saveRingtone("01 Ya Leil.wav", false, false, true);
        assertNull(setting(Settings.System.ALARM_ALERT));
        assertShowsError();
        // A media store that refuses the row: the old ringtone stays rather than turning silent.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        screen.findViewById(R.id.card_for_call).performClick();
        assertEquals(ringtone, setting(Settings.System.RINGTONE));
        assertShowsError();
    }

    @Test
    public void rateCardOpensTheStorePage() {
        screen.findViewById(R.id.card_for_rate).performClick();
        // The rate card opens the web store page, not a market: link.
        assertEquals("https://play.google.com/store/apps/details?id=com.king.amrany_omar",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
