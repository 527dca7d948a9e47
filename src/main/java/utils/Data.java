/*
 * Holds static constants and helpers shared across screens: a folder name, server URLs, permission
 * request codes, an ad counter, the effect style enum, runtime permission requests, a retry
 * dialog, a progress dialog, a snackbar and cleanup of the external folder. All state is static,
 * so values such as ads_counter and progress live for the whole process and are seen by every
 * caller. sD and hD work as a pair through the one progress field.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

public class Data
{
	/**
	 * Leading and trailing slashes let it be appended directly to a directory path, as deleteDir
	 * does.
	 */
	public static String folder_name = "/photoX/";
	public static String main_url ="http://photo-editor.example/";
	/**
	 * Concatenated once at class initialization, so a later change to main_url does not change
	 * update_alert.
	 */
	public static String update_alert =Data.main_url+"updatealert.php";
	/**
	 * Both request codes are matched in the sDRuntime switch to pick which permission to request
	 * again.
	 */
	public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 100;
	public static final int MY_PERMISSIONS_REQUEST_INTERNET = 101;
	public static int ads_counter=0;
	public static int ads_threeshold_counter  =12;

	public static enum style
	{EFFECT_HIGHLIGHT,EFFECT_BLACK, EFFECT_BOOST_1, EFFECT_BOOST_2, EFFECT_BOOST_3, EFFECT_BRIGHTNESS, EFFECT_COLOR_RED, EFFECT_COLOR_GREEN, EFFECT_COLOR_BLUE, EFFECT_COLOR_DEPTH_64, EFFECT_COLOR_DEPTH_32, EFFECT_CONTRAST, EFFECT_EMBOSS, EFFECT_ENGRAVE, EFFECT_FLEA, EFFECT_GAUSSIAN_BLUE, EFFECT_GAMMA, EFFECT_GRAYSCALE,
		EFFECT_HUE, EFFECT_INVERT, EFFECT_MEAN_REMOVE, EFFECT_SATURATION, EFFECT_SEPIA, EFFECT_SEPIA_GREEN, EFFECT_SEPIA_BLUE, EFFECT_SMOOTH,

		EFFECT_SHEDING_CYAN, EFFECT_SHEDING_YELLOW, EFFECT_SHEDING_GREEN, EFFECT_TINT,}

	public static void Wconsole(String msg){
	}
	 public static void permissionWrite(Activity activity)
		{
			// Below API 23, permissions are granted at install time, so nothing is requested here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				{
					// request the permission.
					activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

				}

			}
		}

		public static void permissionInternet(Activity activity)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				if (activity.checkSelfPermission(android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
				{
					// request the permission.
					activity.requestPermissions(new String[]{android.Manifest.permission.INTERNET}, MY_PERMISSIONS_REQUEST_INTERNET);

				}

			}
		}

	/**
	 * Shows a retry dialog. "Ok,Try again" re-requests the permission matching the given code, and
	 * any other code makes that button do nothing.
	 */
	public static void sDRuntime(final Activity activity, String msg, final int permission)
	{

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage(msg);
		alertDialog.setPositiveButton("Ok,Try again", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				switch (permission)
				{

					case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
						permissionWrite(activity);
						break;
					case MY_PERMISSIONS_REQUEST_INTERNET:
						permissionInternet(activity);
						break;

				}
			}
		});
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		alertDialog.show();
	}



	public static void deleteDir()
	{
		// The folder under the external storage root named by folder_name.
		File dir = new File(Environment.getExternalStorageDirectory() +Data.folder_name);
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				// Deletes only direct entries; the folder itself stays, and a non-empty subfolder
				// is not removed.
				new File(dir, children[i]).delete();

			}
		}
	}
	/**
	 * Only one dialog is tracked. A second sD call before hD replaces the reference, so the
	 * earlier dialog can no longer be dismissed through hD.
	 */
	private static ProgressDialog progress;

	public static void sD(Activity activity, String title)
	{

		progress = new ProgressDialog(activity);
		// Both null and empty titles fall back to the default message.
		if (TextUtils.isEmpty(title))
		{
			progress.setMessage("Loading Please wait");
		} else
		{
			progress.setMessage(title);

		}
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setIndeterminate(true);

		progress.show();
	}

	/**
	 * Requires a prior sD call. Dismisses the dialog and lets go of it, so no activity is kept.
	 */
	public static void hD()
	{
		progress.dismiss();
		progress = null;

	}

	public static void displaySnackbar(View root, String s)
	{
		// LENGTH_INDEFINITE keeps the bar showing until the user taps "Got it", because tapping
		// the action dismisses the snackbar even with an empty listener.
		Snackbar snackbar = Snackbar
				.make(root, s, Snackbar.LENGTH_INDEFINITE)
				.setAction("Got it", new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
					}
				});

		snackbar.show();
	}

	public static void incAdsCounter(){
		// Adds one per call, starting from zero, and is never reset in this class.
		ads_counter++;
	}
}
