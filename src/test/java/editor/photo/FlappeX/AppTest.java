/*
 * Drives MainActivity and its follow-up screens under Robolectric through the start screen, camera
 * capture, gallery pick, crop, dashboard, about page and thumbnail list. Each test gets a fresh,
 * resumed activity from the field initializers, because JUnit builds a new instance per test.
 * Launches are checked by reading the shadow's next started intent. Results are fed back by
 * calling onActivityResult directly. Work done off the main thread, such as saving the crop or
 * loading images, is awaited through waitFor.
 */
package editor.photo.FlappeX;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adaptor.SampleAdapter;
import com.soundcloud.android.crop.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import model.Thumb;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * setup() carries the activity through create, start and resume, so views and sensor listeners
     * already exist when a test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void startScreen() {
        ImageView background = activity.findViewById(R.id.pimg_background);
        // The cast fails unless the background holds a BitmapDrawable; the first pixel must equal
        // the expected colour.
        assertEquals(0xFF264653, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0));
        assertTrue(activity.findViewById(R.id.fab_camera).isShown() && activity.findViewById(R.id.fab_gallary).isShown());
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // After resume the parallax background must be the only sensor listener, and destroy must
        // remove it again.
        assertEquals(Arrays.asList(background), sensors.getListeners());
        controller.destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndShownOnDashbord() throws Exception {
        IntentForResult capture = click(R.id.fab_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(7459, capture.requestCode);
        // A 120x80 bitmap in the "data" extra mimics a camera thumbnail; a result under the
        // capture request code must start cropping.
        activity.onActivityResult(7459, Activity.RESULT_OK, new Intent().putExtra("data", photo(120, 80)));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        // The crop writes to activity.getUri(), which the later steps read back.
        assertEquals(activity.getUri(), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Done saves the crop off the main thread, so the test waits for the cropper to finish
        // before reading the file.
        cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        waitFor(cropper::isFinishing);
        Bitmap cropped = BitmapFactory.decodeFile(activity.getUri().getPath());
        // The non-square 120x80 input must come out square.
        assertEquals(cropped.getWidth(), cropped.getHeight());

        // A successful crop result carries no data here, so the dashboard must be opened from the
        // stored URI alone.
        activity.onActivityResult(6709, Activity.RESULT_OK, null);
        Intent dashbord = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getUri().toString(), dashbord.getStringExtra("PHOTOURI"));
        ImageView shown = Robolectric.buildActivity(Dashbord.class, dashbord).setup().get().findViewById(R.id.img_photo);
        // The dashboard decodes the same cropped file, so its bitmap width matches.
        assertEquals(cropped.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryPickGoesToCrop() throws IOException {
        IntentForResult pick = click(R.id.fab_gallary);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(7458, pick.requestCode);
        // A 50x70 PNG stands in for the gallery pick; the crop source is a copied file, so only
        // byte lengths, not paths, are compared.
        File picked = file("picked.png", 50, 70);
        activity.onActivityResult(7458, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        assertEquals(picked.length(), new File(crop.intent.getData().getPath()).length());
    }

    @Test
    public void unreadableOrCancelledPicksGoNowhere() {
        // The missing file makes opening the stream fail, which must end in the error toast.
        activity.onActivityResult(7458, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
        assertEquals("There is an error to pic a file, Please try again", ShadowToast.getTextOfLatestToast());
        // Cancelled results from capture and crop must start nothing.
        activity.onActivityResult(7459, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(6709, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutOpensAboutMe() {
        activity.findViewById(R.id.txt_about).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        ViewGroup content = Robolectric.buildActivity(AboutMe.class, about).setup().get().findViewById(android.R.id.content);
        // AboutMe's first content child must be the TextView showing about_text.
        assertEquals(activity.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void thumbnailRowsAreSquareLoadedAndReportTaps() throws Exception {
        ArrayList<Thumb> thumbs = new ArrayList<>();
        // Two opposite aspect ratios, 40x30 and 30x40, check that each row is squared whatever its
        // image shape.
        thumbs.add(new Thumb(Uri.fromFile(file("a.png", 40, 30)).toString()));
        thumbs.add(new Thumb(Uri.fromFile(file("b.png", 30, 40)).toString()));
        ArrayList<String> taps = new ArrayList<>();
        SampleAdapter adapter = new SampleAdapter(activity, thumbs);
        adapter.setOnItemClickListener(new SampleAdapter.onClickListner() {
            public void onItemClick(int position, View v) {
                taps.add("click " + position);
            }

            public void onItemLongClick(int position, View v) {
                taps.add("long " + position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Rows are cast to ImageView, so each row's root must be the image itself; loading is
        // asynchronous, so both drawables are polled.
        BooleanSupplier loaded = () -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0)).getDrawable() != null && ((ImageView) list.getChildAt(1)).getDrawable() != null;
        waitFor(loaded);
        // A zero height would make the square check pass trivially, so it is excluded first.
        assertTrue(loaded.getAsBoolean() && list.getChildAt(0).getHeight() > 0);
        for (int i = 0; i < 2; i++)
            assertEquals(list.getChildAt(i).getHeight(), list.getChildAt(i).getWidth());
        // A click on row 1 and a long click on row 0 must reach the listener with their positions,
        // in that order.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("click 1", "long 0"), taps);
    }

    /**
     * Returns the for-result intent the clicked view started, or null if it started none.
     */
    private IntentForResult click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Bitmap photo(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private File file(String name, int width, int height) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls up to 100 rounds, about 5 seconds of real time, running 300 ms of main-looper work
     * each round. On timeout it returns quietly, and the caller's assertion then fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}
