/*
 * Screen of actions for one playlist entry: set it as the default ringtone, notification or alarm
 * sound, give it to a picked contact, or rate or share the app. A default is set through
 * applyRingtone, which checks storage permission and system-settings write access on API 23 and
 * up. saveRingtoneToStorage then copies the asset out, registers it in MediaStore and points the
 * chosen default at it. The contact path runs requestPermissions, the contact picker and then
 * onActivityResult. selectedPosition is set in onCreate and is the AppState.playlist index that
 * every action reads.
 */
package com.king.amrany_omar.main_files;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.anim.view.animator.ViewAnimator;
import com.king.amrany_omar.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class amrany_setting_ringtone_activity extends AppCompatActivity {
    TextView fileNameView;
    /**
     * Index into AppState.playlist, taken from the "pos" extra in onCreate, with 0 when the extra
     * is absent.
     */
    int selectedPosition = 0;
    CardView callCard, smsCard, reminderCard, shareCard, customRingtoneCard, rateCard;
    /**
     * Sent with both the four-permission request and the single storage-permission request.
     */
    int permissionRequestCode = 1;
    /**
     * Request code the contact picker is started with.
     */
    int pickContactRequestCode = 2;
    ImageView imageView;


    /**
     * Returns true only when all four storage and contact permissions are already held. Otherwise
     * it requests just the missing ones and returns false, and this call then does not open the
     * picker. For example, with only READ_CONTACTS missing, a one-element array is requested.
     */
    private boolean requestPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int writeContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);

        List<String> permissionsList = new ArrayList<String>();
        if (readPermission != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readContactsPermission != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.READ_CONTACTS);
        if (writeContactsPermission != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.WRITE_CONTACTS);

        if (!permissionsList.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), permissionRequestCode);
            return false;
        }

        // all permissions already granted
        return true;
    }



    /**
     * position and the three flags are passed through to saveRingtoneToStorage unchanged. On API
     * 23 and up, nothing is saved when storage permission is missing or the app cannot write
     * system settings. Below API 23 the copy starts at once.
     */
    void applyRingtone(int position, boolean ringtone, boolean notifications, boolean alarm) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkWriteStoragePermission()) {
                return;

            } else {

                // Setting a default sound writes system settings, so without this grant the system
                // screen for this package opens and the action stops. The card has to be tapped
                // again after the grant.
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getBaseContext().getPackageName()));
                    startActivity(intent);
                    return;
                }

            }
        }

        saveRingtoneToStorage(AppState.playlist.get(position).getFileName(), ringtone, notifications, alarm);

    }

    /**
     * Success dialog with the given title and message.
     */
    void showSweetAlert(String title, String message) {

        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }

    /**
     * Error dialog whose only text is the not_set string.
     */
    void showSweetError() {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(getString(R.string.not_set))
                .show();
    }


    /**
     * Copies asset "moka/<fileName>" into myRingtonFolder/Audio on external storage, inserts a
     * MediaStore audio row for it, and points one system default at that row. Alarm wins over
     * notifications, which wins over ringtone. With all flags false, the ringtone slot is set.
     * A failed copy, insert or settings write shows an error instead of the success message.
     */
    void saveRingtoneToStorage(String fileName, boolean ringtone, boolean notifications, boolean alarm) {
        String sdCard = "";
        String folderName = "";

        File fileFolder;
        File file;

        // The return value of mkdirs is not checked. A folder that could not be made shows up as
        // an IOException when the output stream opens, and the error dialog is shown.
        fileFolder = new File(Environment.getExternalStorageDirectory(), "/myRingtonFolder/Audio/");
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }



            sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
            folderName = "/myRingtonFolder/Audio/";


        byte[] buffer;
        buffer = new byte[1024];
        int segments;

        // Resolves to the same directory as fileFolder. java.io.File collapses the doubled
        // separator that folderName plus "/" produces.
        file = new File(sdCard + folderName + "/", fileName);
        ContentResolver resolver = this.getContentResolver();
        try (InputStream inputStream = getBaseContext().getAssets().open("moka/" + fileName);
             OutputStream outputStream = new FileOutputStream(file)) {
            // Copies in 1024-byte chunks until read returns -1, and writes only the bytes read
            // each time. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((segments = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, segments);
            }
            outputStream.close();



        } catch (IOException e) {
            showSweetError();
            return;
        }

        // MediaStore picks the internal or external audio table from the path. A path under
        // external storage maps to the external table.
        Uri baseUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // Read after the copy has finished, so the size recorded is the full copied length.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        // All three flags are stored on the row as given, but only one system default is pointed
        // at it below.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, notifications);
        values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // update db
        Uri uri = resolver.insert(baseUri, values);
        // Without a row there is no uri to set, and a null uri would make the default silent.
        if (uri == null) {
            showSweetError();
            return;
        }
        try {
            // Ringtone is the starting choice, and a later flag overrides an earlier one. For
            // example, the SMS card passes (false, true, false), which gives TYPE_NOTIFICATION and
            // NOTIFICATION_SOUND. Alarm is checked last, so it overrides notifications.
            int ringtoneType = RingtoneManager.TYPE_RINGTONE;
            String settingColumn = Settings.System.RINGTONE;
            if (notifications) {
                ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                settingColumn = Settings.System.NOTIFICATION_SOUND;
            }
            if (alarm) {
                ringtoneType = RingtoneManager.TYPE_ALARM;
                settingColumn = Settings.System.ALARM_ALERT;
            }
            // The same uri is set through RingtoneManager and then written directly to the
            // matching Settings.System column.
            RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, uri);

            Settings.System.putString(resolver, settingColumn, uri.toString());
            showSweetAlert("ok", getString(R.string.successful));
        } catch (Throwable t) {
            Log.e("t==", t.toString());
            showSweetError();
        }


    }


    /**
     * Returns true when the permission is granted or the device is below API 23. Otherwise it
     * shows an explanation dialog whose ok button requests the permission, and it returns false at
     * once without waiting. The calling action is therefore dropped and has to be repeated after
     * the grant.
     */
    public boolean checkWriteStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {

                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.allow_app))
                        .setMessage(getString(R.string.request_save_file_to_use_asringtone))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                androidx.core.app.ActivityCompat.requestPermissions(amrany_setting_ringtone_activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }
                        })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();

                Log.e("", "Permission is revoked");
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("", "Permission is granted");
            return true;
        }
    }


    /**
     * Handles the contact picker result. reqCode is not checked, so any RESULT_OK result arrives
     * here. The current playlist item is copied to the same path saveRingtoneToStorage uses. The
     * picked contact's CUSTOM_RINGTONE is then set to a file uri of that copy. A failed copy or
     * update shows an error instead of the success message.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A result without a data uri has no contact to update, so the method returns before
            // copying anything.
            if (data.getData() == null) {
                return;
            }


            // Builds the same folder path as saveRingtoneToStorage, so both flows write the copy
            // to the same file for a given entry.
            String sdCard = "";
            String folderName = "";
            File file;


                sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
                folderName = "/myRingtonFolder/Audio/";


            byte[] buffer;
            buffer = new byte[1024];
            int segments;

            // The folder is made here too, since no other card may have made it yet.
            file = new File(sdCard + folderName + "/", AppState.playlist.get(selectedPosition).getFileName());
            file.getParentFile().mkdirs();
            try (InputStream inputStream = getBaseContext().getAssets().open("moka/" + AppState.playlist.get(selectedPosition).getFileName());
                 OutputStream outputStream = new FileOutputStream(file)) {
                while ((segments = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, segments);
                }
                outputStream.close();



            } catch (IOException e) {
                showSweetError();
                return;
            }
            // The uri the picker returned, which points at the chosen contact.
            Uri contactData = data.getData();
            // Column order matters: getLong(0) reads _ID and getString(1) reads LOOKUP_KEY.
            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.LOOKUP_KEY,
                    ContactsContract.Contacts.DISPLAY_NAME,

            };

            Cursor c = getContentResolver().query(contactData, projection, null, null, null);
            // The result of moveToFirst is not checked. On an empty cursor the reads inside the
            // try throw, the generic catch takes the exception, and the error dialog is shown.
            c.moveToFirst();
            String name = "";
            try {
                long id = c.getLong(0);
                String lookupKey = c.getString(1);
                // A lookup uri built from both the id and the lookup key, which is what the update
                // below targets.
                Uri contactUri = ContactsContract.Contacts.getLookupUri(id, lookupKey);
                if (contactUri != null) {
                    ContentValues values = new ContentValues(1);
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(file).toString());
                    getContentResolver().update(contactUri, values, null, null);


                    // Read only after update has returned without throwing, so a non-empty name is
                    // what makes the success dialog appear.
                    name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }


            } catch (IllegalArgumentException | NullPointerException e) {
                // name stays "", so the error below is shown
            } catch (Exception e) {
                // name stays "", so the error below is shown
            } finally {
                // The cursor is closed whatever happened above. name stays "" on any failure, and
                // then an error is shown instead of the success message.
                c.close();
                if ("".equals(name))
                    showSweetError();
                else
                    showSweetAlert("تم بنجاح", " تم تعيين نغمه مخصصه ل  " + name);
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below.
        setContentView(R.layout.amr_temp_card_amr);

        // get data from page
        Intent intent = getIntent();
        selectedPosition = intent.getIntExtra("pos", 0);

        // init fields in xml page
        fileNameView = findViewById(R.id.txt_file_name);
        // The playlist is indexed here before any card is tapped.
        fileNameView.setText(AppState.playlist.get(selectedPosition).getFileName());

        callCard = findViewById(R.id.card_for_call);
        smsCard = findViewById(R.id.card_for_sms);
        reminderCard = findViewById(R.id.card_for_reminder);
        shareCard = findViewById(R.id.card_for_share);

        customRingtoneCard = findViewById(R.id.card_for_custom_ring_contact);
        rateCard = findViewById(R.id.card_for_rate);
        imageView = findViewById(R.id.img1);

        // pick a contact to assign ringtone to it
        customRingtoneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every card plays AppState's click animation with the bounce interpolator before
                // running its action.
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));

                // The picker opens only when every permission is already held. Its result is
                // delivered to onActivityResult.
                if (requestPermissions()) {
                    startActivityForResult(new Intent(
                                    Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI),
                            pickContactRequestCode);

                }
            }
        });

        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));

                // rate app

                try {
                    // Builds the web store address from this app's own package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // Nothing can open the page, so its address is shown instead.
                    Toast.makeText(amrany_setting_ringtone_activity.this, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName(), Toast.LENGTH_LONG).show();
                }
            }
        });


        // assign ringtone to call
        callCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));



                // Flags (ringtone, notifications, alarm) = (true, false, false) set the call
                // ringtone.
                applyRingtone(selectedPosition, true, false, false);
            }
        });
        // assign ringtone to sms
        smsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));
                // (false, true, false) sets the notification sound, which is used for messages.
                applyRingtone(selectedPosition, false, true, false);
            }
        });
        // assign ringtone to alarm
        reminderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));
                // (false, false, true) sets the alarm sound.
                applyRingtone(selectedPosition, false, false, true);
            }
        });
        // share app to other
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.getClickAnimation(amrany_setting_ringtone_activity.this).setInterpolator(AppState.bounceInterpolator);
                v.startAnimation(AppState.getClickAnimation(amrany_setting_ringtone_activity.this));
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The app name is used only as the subject.
                    String shareMessage = getString(R.string.app_name);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);

                    // Replaces the text with a store link for the fixed package
                    // com.king.amrany_omar, padded with blank lines.
                    shareMessage = "\n\n\n" + "https://play.google.com/store/apps/details?id=com.king.amrany_omar" + "\n\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick the target app. Any exception is swallowed,
                    // so the screen stays as it was.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                    // sharing is optional; ignore failures
                }

            }
        });


        // Entrance animation for all six cards and the image. Each one slides from a pixel offset
        // to 0 while fading from 0 to 1. rateCard starts farthest away at 2000 px and has the
        // longer 2000 ms duration.
        ViewAnimator.animate(
                callCard)
                .translationX(-700, 0)
                .alpha(0, 1)
                .andAnimate(smsCard)
                .translationX(700, 0)
                .alpha(0, 1)
                .andAnimate(shareCard)
                .translationY(1000, 0)
                .alpha(0, 1)
                .andAnimate(reminderCard)
                .translationX(700, 0)
                .alpha(1, 0)
                .alpha(0, 1)
                .andAnimate(imageView)
                .alpha(0, 1)
                .translationX(-1000, 0)
                .accelerate()
                .alpha(0, 1)
                .bounce()
                .decelerate()
                .duration(1000L)
                .andAnimate(customRingtoneCard)
                .alpha(0, 1)
                .translationX(1000, 0)
                .accelerate()
                .alpha(0, 1)
                .andAnimate(rateCard)
                .alpha(0, 1)
                .translationX(2000, 0)
                .accelerate()
                .alpha(0, 1)
                .bounce()
                .decelerate()
                .duration(2000L)
                .start();

    }
}
