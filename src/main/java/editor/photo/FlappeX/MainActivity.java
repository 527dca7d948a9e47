/*
 * Start screen that lets the user take a photo or pick one from the gallery, crops it to a square,
 * and opens Dashbord with the result. The camera and gallery buttons launch EasyImage with
 * separate request codes. onActivityResult passes those results back through EasyImage, whose
 * callback starts a Crop activity that writes to outputuri. When the crop result returns,
 * outputuri's string is sent as the "PHOTOURI" extra. The parallax background registers for sensor
 * updates in onCreate and unregisters in onDestroy.
 */
package editor.photo.FlappeX;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nvanbenschoten.motion.ParallaxImageView;

import com.soundcloud.android.crop.Crop;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import utils.Data;

public class MainActivity extends AppCompatActivity
{
    /**
     * Both request codes must differ from each other and from Crop.REQUEST_CROP, which
     * onActivityResult treats as the crop result.
     */
    private int FLAG_TAKE_IMAGE = 7459;
    private int FLAG_SELECT_IMAGE = 7458;
    private CoordinatorLayout parent;
    private Uri outputuri;
    private TextView txt_about;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);

        // Navigation and status bar colors can only be set from API 21 onward, so older devices
        // keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.Black));
            getWindow().setStatusBarColor(getResources().getColor(R.color.Black));

        }

        imageView = findViewById(R.id.pimg_background);
        imageView.setImageResource(R.drawable.img_14);
        // Sensor listening starts here and is stopped in onDestroy, which relies on imageView
        // having been set in this method.
        imageView.registerSensorManager();
        // Computed once, so every crop in this activity writes to the same file.
        outputuri = getUri();
        txt_about = findViewById(R.id.txt_about);
        FloatingActionButton fab_camera = findViewById(R.id.fab_camera);
        FloatingActionButton fab_gallary = findViewById(R.id.fab_gallary);

        //open camera

        fab_camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                EasyImage.openCamera(MainActivity.this, FLAG_TAKE_IMAGE);


            }
        });

        //open gallery

        fab_gallary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                EasyImage.openGallery(MainActivity.this, FLAG_SELECT_IMAGE);

            }
        });

        txt_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity.this, AboutMe.class));

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the user stays on this screen.
        if (resultCode == RESULT_OK)
        {
            if ((requestCode == FLAG_TAKE_IMAGE) || (requestCode == FLAG_SELECT_IMAGE))
            {
                //picked file from camera or gallery, crop it next
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback()
                {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        Toast.makeText(MainActivity.this, "There is an error to pic a file, Please try again", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type)
                    {

                        Uri imageuri = Uri.fromFile(imageFile);
                        // asSquare fixes a 1:1 aspect ratio, and the crop screen's result comes
                        // back here under Crop.REQUEST_CROP.
                        Crop.of(imageuri, outputuri).asSquare().start(MainActivity.this);

                    }
                });
            }
            else if (requestCode == Crop.REQUEST_CROP)
            {
                //cropped image is ready at outputuri
                startActivity(new Intent(this, Dashbord.class).putExtra("PHOTOURI", outputuri.toString()));

            }
        }

    }

    /**
     * Assigned in onCreate and read in onDestroy.
     */
    ParallaxImageView imageView;

    @Override
    protected void onDestroy()
    {
        imageView.unregisterSensorManager();
        super.onDestroy();

    }
    public Uri getUri()
    {

        // Uses app-private internal storage, so no storage permission is needed for this path.
        File dir_photox = new File(getFilesDir().getAbsolutePath() + File.separator + Data.folder_name);
        if (!dir_photox.exists())
            dir_photox.mkdirs();


        // A fixed name, so each new crop overwrites the previous temp_photo.
        File file_photox_out_crop = new File(dir_photox, "temp_photo");

        return Uri.fromFile(file_photox_out_crop);

    }
}
