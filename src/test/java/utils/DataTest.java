/*
 * Checks Data's static helpers against a resumed MainActivity: permission requests and their
 * codes, the rationale dialog, clearing the photo folder, the progress dialog, the snackbar and
 * the ads counter. Results are read from Robolectric shadows of the latest permission request,
 * dialog and toast. Because the helpers keep static state, hD acts on whatever sD last showed, and
 * ads_counter carries over between tests.
 */
package utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.design.R;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import editor.photo.FlappeX.MainActivity;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void permissionsAreAskedOnlyWhenNotGranted() {
        Data.permissionInternet(activity);
        // With nothing granted, the internet helper must ask under code 101.
        assertEquals(101, lastRequest().requestCode);
        Data.permissionWrite(activity);
        PermissionsRequest request = lastRequest();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Data.permissionWrite(activity);
        // Once the permission is granted, no new request is made, so the earlier request object is
        // still the latest.
        assertSame(request, lastRequest());
    }

    @Test
    public void sDRuntimeAsksAgainOrCloses() {
        Data.sDRuntime(activity, "Needed", Data.MY_PERMISSIONS_REQUEST_INTERNET);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rationale dialog shows exactly the message passed in.
        assertEquals("Needed", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks post their work, so the looper is run before checking the new request.
        idle(0);
        assertEquals(101, lastRequest().requestCode);

        Data.sDRuntime(activity, "Needed", Data.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must close the dialog without asking again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // A write request would carry code 100, so a latest code of 101 shows nothing new was
        // asked.
        assertEquals(101, lastRequest().requestCode);
    }

    @Test
    public void deleteDirClearsThePhotoXFiles() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory() + Data.folder_name);
        dir.mkdirs();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        Data.deleteDir();
        // dir.list() returns null for a missing folder, so the folder must survive while its files
        // are removed.
        assertEquals(0, dir.list().length);
    }

    @Test
    public void progressDialogShowsTitleOrDefaultThenHides() {
        Data.sD(activity, "Saving");
        assertEquals("Saving", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // An empty title falls back to the default message.
        Data.sD(activity, "");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Please wait", shadowOf(progress).getMessage());
        Data.hD();
        assertFalse(progress.isShowing());
    }

    @Test
    public void snackbarStaysUntilGotIt() {
        Data.displaySnackbar(activity.findViewById(editor.photo.FlappeX.R.id.txt_about), "Saved");
        // Thirty seconds outlasts any timed snackbar duration, so the bar must stay until
        // dismissed.
        idle(30);
        assertEquals("Saved", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        TextView action = activity.findViewById(R.id.snackbar_action);
        assertEquals("Got it", action.getText().toString());
        // After the action is tapped, one second lets the dismiss animation finish and removes the
        // view.
        action.performClick();
        idle(1);
        assertNull(activity.findViewById(R.id.snackbar_text));
    }

    @Test
    public void incAdsCounterCounts() {
        // The counter is static and shared across tests, so only the increment is compared.
        int before = Data.ads_counter;
        Data.incAdsCounter();
        assertEquals(before + 1, Data.ads_counter);
    }

    private PermissionsRequest lastRequest() {
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static void idle(int seconds) {
        // A zero duration runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
