package editor.photo.FlappeX;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class Dashbord extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbord);

        // Every crop overwrites the same temp_photo file, so it is decoded as it is now.
        Uri photouri = Uri.parse(getIntent().getStringExtra("PHOTOURI"));
        ImageView img_photo = findViewById(R.id.img_photo);
        img_photo.setImageBitmap(BitmapFactory.decodeFile(photouri.getPath()));
    }
}
