// Stand-in for the EasyImage library, which no registry here serves: only what MainActivity calls.
// The type given to openCamera and openGallery is the request code, and comes back as the type.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage
{
    public enum ImageSource
    {
        GALLERY, CAMERA
    }

    public static void openCamera(Activity activity, int type)
    {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), type);
    }

    public static void openGallery(Activity activity, int type)
    {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), type);
    }

    /**
     * Saves the picked content, or the camera's bitmap in the "data" extra, to a file in the cache
     * folder and hands it to the callback.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback)
    {
        ImageSource source = data != null && data.getData() != null ? ImageSource.GALLERY : ImageSource.CAMERA;
        File file = null;
        try
        {
            file = File.createTempFile("picked", ".jpg", activity.getCacheDir());
            try (OutputStream out = new FileOutputStream(file))
            {
                if (source == ImageSource.GALLERY)
                {
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData()))
                    {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; )
                            out.write(buffer, 0, n);
                    }
                }
                else
                {
                    Bitmap bitmap = data == null ? null : data.getParcelableExtra("data");
                    if (bitmap == null)
                        throw new IOException("The camera returned no image");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
            callback.onImagePicked(file, source, requestCode);
        } catch (IOException e)
        {
            if (file != null)
                file.delete();
            callback.onImagePickerError(e, source, requestCode);
        }
    }
}
