// Stand-in for the EasyImage library's callback, which no registry here serves: what MainActivity overrides.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback
{
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
