/*
 * Lets the user turn an image background on or off and pick an image, which is stored as a PNG in
 * the app's files directory, shrunk to fit the screen if needed. onCreate loads the "enableimage"
 * flag into the switch, and the switch's listener writes it back. Tapping the layout opens a
 * system chooser with request code 101. onActivityResult saves the chosen image, sets flags in
 * shared preferences and shows the image in the preview ImageView. onResume reloads the flag each
 * time the screen returns, and back navigation opens the start-up activity.
 */
package lordevel.lightingcolors.livewallpaper2021;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Border_Light_Set_Bg_Activity extends AppCompatActivity {
    public static Activity activityInstance;
    public SharedPreferences prefs;
    public SwitchCompat imageSwitch;
    public RelativeLayout selectBgLayout;
    public ImageView imageView;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used by ImagePickClickListener, and only this branch writes the
        // background file.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data!=null) {
                    Uri mImageUri = data.getData();
                    // The file name is fixed, so each new pick overwrites the previous background.
                    File f = new File(getFilesDir() + File.separator + "border_light_bgbg.png");
                    Bitmap bitmap = null;
                    // try-with-resources closes the stream. If decoding fails, bitmap stays null
                    // and the check below shows an error instead of saving.
                    try (InputStream in = getContentResolver().openInputStream(mImageUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Point size = new Point();
                    // getRealSize includes the system bars, so the bound is the full physical
                    // display.
                    getWindowManager().getDefaultDisplay().getRealSize(size);
                    int screenWidth = size.x;
                    int screenHeight = size.y;

                    // scale down images that are larger than the screen
                    if (screenWidth < bitmap.getWidth()||screenHeight < bitmap.getHeight())
                    {

                        bitmap =  ThumbnailUtils.extractThumbnail(bitmap, screenWidth, screenHeight);

                    }

                    try
                    {
                        FileOutputStream out = new FileOutputStream(f);
                        // PNG is lossless, so the quality value 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        // The "newimage" flag goes into a separate preferences file, and it is
                        // written before the stream is closed.
                        getSharedPreferences("com.facebook.ads", MODE_PRIVATE).edit().putBoolean("newimage", true).apply();
                        out.close();
                        prefs.edit().putBoolean("com.facebook.ads", true).apply();

                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }

        // This block runs for every OK result, whatever the request code. It decodes the image
        // again at full size for the preview.
        if (resultCode == Activity.RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                imageView.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        } else {
            // Any result other than OK, including a cancelled chooser, shows this message.
            Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the start-up screen and finishes this one, instead of the default back behaviour.
        startActivity(new Intent(this, Border_Light_StartUp_Activity.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.border_light_activity_set_bg);
                // A static reference to this activity, cleared when it is destroyed.
                this.activityInstance = this;
        this.prefs = getSharedPreferences("com.borderlight2021", MODE_PRIVATE);
        imageSwitch = findViewById(R.id.switchImage);
        selectBgLayout = findViewById(R.id.layout_selectbg);
        imageView = findViewById(R.id.image);
        imageSwitch.setChecked(prefs.getBoolean("enableimage", false));

        // The listener is attached after the initial setChecked, so loading the saved value does
        // not write it back.
        this.imageSwitch.setOnCheckedChangeListener(new ImageSwitchListener());
        this.selectBgLayout.setOnClickListener(new ImagePickClickListener());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // setChecked only fires ImageSwitchListener when the value changes, and that listener
        // stores the same value again.
        imageSwitch.setChecked(prefs.getBoolean("enableimage", false));
    }
    public class ImagePickClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select image"), 101);
        }
    }
    public class ImageSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The switch state is copied directly into "enableimage", the flag read in onCreate
            // and onResume.
            if(isChecked)
            {

                Border_Light_Set_Bg_Activity.this.prefs.edit().putBoolean("enableimage", true).apply();
            }
            else
            {

                Border_Light_Set_Bg_Activity.this.prefs.edit().putBoolean("enableimage", false).apply();
            }

        }
    }
}
