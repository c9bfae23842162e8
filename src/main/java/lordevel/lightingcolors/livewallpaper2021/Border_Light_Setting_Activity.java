/*
 * Settings screen that edits four border colors, six seek-bar values and the notch options, and
 * saves each change immediately to the "com.borderlight2021" preferences. onCreate loads the
 * stored colors into GradientDrawable swatches behind four labels, binds the seek bars through
 * bindCurveSeekBar and bindNotchSeekBar, and sets the notch switch and the visibility of the notch
 * panel. Each color label opens a presets-only ColorPickerDialog. That dialog's nested listener
 * recolors the label's swatch and stores the color under the label's own "color.N" key. All four
 * pickers share selectedColor as their starting color and their last result.
 */
package lordevel.lightingcolors.livewallpaper2021;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.ads.AdConfig;

public class Border_Light_Setting_Activity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the running instance.
     */
    public static Activity activityInstance;
    /**
     * Mirrors the "enablenotch" preference. It is loaded in onCreate and updated by
     * NotchSwitchListener.
     */
    public boolean notchEnabled;
    public SharedPreferences prefs;
    public SwitchCompat notchSwitch;
    public TextView colorLabel1, colorLabel2, colorLabel3, colorLabel4;
    public RelativeLayout notchSettingsLayout;
    /**
     * Each field holds only the last bar bound by its bind method. The listeners save through
     * their captured key, not through these fields.
     */
    public SeekBar curveSeekBar, notchSeekBar;
    /**
     * Each label gets its own drawable, so recoloring one swatch leaves the others unchanged. The
     * picker listeners cast getBackground() back to GradientDrawable, which works because onCreate
     * sets these as the backgrounds.
     */
    public GradientDrawable swatchDrawable1, swatchDrawable2, swatchDrawable3, swatchDrawable4;
    /**
     * selectedColor starts as yellow and is shared by all four pickers. It sets each dialog's
     * starting color and takes whatever was chosen last in any of them. savedColor1 to savedColor4
     * keep the values loaded at start-up.
     */
    public int selectedColor = Color.YELLOW, savedColor1, savedColor2, savedColor3, savedColor4;

    @Override
    public void onBackPressed() {
       // The shared loading dialog is hidden before the start-up screen is launched.
       AdConfig.hideLoadingDialog();
        startActivity(new Intent(this, Border_Light_StartUp_Activity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.border_light_activity_setting);
        activityInstance = this;
        // Every read and write on this screen goes through this one preferences file.
        this.prefs = getSharedPreferences("com.borderlight2021", MODE_PRIVATE);
        notchSwitch = findViewById(R.id.switchNotch);
        notchSettingsLayout = findViewById(R.id.notchsetting_layout);
        swatchDrawable1 = new GradientDrawable();
        swatchDrawable2 = new GradientDrawable();
        swatchDrawable3 = new GradientDrawable();
        swatchDrawable4 = new GradientDrawable();
        colorLabel1 = findViewById(R.id.txt_color);
        // The default is used only until "color.1" has been saved. The key must match the one
        // written by Color1PickedListener.
        savedColor1 = prefs.getInt("color.1", Color.argb(255, 236, 243, 27));
        swatchDrawable1.setColor(savedColor1);
        colorLabel1.setBackground(swatchDrawable1);
        colorLabel2 = findViewById(R.id.txt_color1);
        savedColor2 =prefs.getInt("color.2", Color.argb(255, 42, 146, 65));
        swatchDrawable2.setColor(savedColor2);
        colorLabel2.setBackground(swatchDrawable2);
        colorLabel3 = findViewById(R.id.txt_color2);
        savedColor3 = prefs.getInt("color.3", Color.argb(255, 180, 6, 183));
        swatchDrawable3.setColor(savedColor3);
        colorLabel3.setBackground(swatchDrawable3);
        colorLabel4 = findViewById(R.id.txt_color3);
        savedColor4 = prefs.getInt("color.4", Color.argb(255,38,36,122));
        swatchDrawable4.setColor(savedColor4);
        colorLabel4.setBackground(swatchDrawable4);
        // Values are stored under keys spelled exactly as here, for example "thiknesssize".
        // Renaming a key would lose the value saved under the old name.
        bindCurveSeekBar(R.id.animation_Speed, "animationspeed");
        bindCurveSeekBar(R.id.ThicknessSize, "thiknesssize");
        bindCurveSeekBar(R.id.Curve_Bottom, "curvebottom");
        bindCurveSeekBar(R.id.Curve_Top, "curvetop");
        bindNotchSeekBar(R.id.seekBarNotchWidth, "notchwidth");
        bindNotchSeekBar(R.id.seekBarNotchHeight, "notchheight");

        // The panel is shown only when the stored flag is true. setChecked runs before
        // NotchSwitchListener is attached at the end of onCreate, so restoring the state does not
        // write it back.
        this.notchEnabled = prefs.getBoolean("enablenotch", false);
        if(notchEnabled)
        {
            notchSwitch.setChecked(prefs.getBoolean("enablenotch", true));
            notchSettingsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            notchSwitch.setChecked(prefs.getBoolean("enablenotch", false));
            notchSettingsLayout.setVisibility(View.GONE);
        }



        // The notch switch and the four labels get their listeners only after everything has been
        // initialised.
        this.notchSwitch.setOnCheckedChangeListener(new NotchSwitchListener());
        this.colorLabel1.setOnClickListener(new Color1ClickListener());
        this.colorLabel2.setOnClickListener(new Color2ClickListener());
        this.colorLabel3.setOnClickListener(new Color3ClickListener());
        this.colorLabel4.setOnClickListener(new Color4ClickListener());
    }
    @Override
    public  void  onResume() {
        super.onResume();

    }
    public class NotchSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag and the preference are written the same way in both branches; only the
            // panel visibility differs.
            Border_Light_Setting_Activity.this.notchEnabled = isChecked;
            if(isChecked)
                {
                    Border_Light_Setting_Activity.this.prefs.edit().putBoolean("enablenotch", Border_Light_Setting_Activity.this.notchEnabled).apply();
                notchSettingsLayout.setVisibility(View.VISIBLE);}
            else
                {
                    Border_Light_Setting_Activity.this.prefs.edit().putBoolean("enablenotch", Border_Light_Setting_Activity.this.notchEnabled).apply();
                notchSettingsLayout.setVisibility(View.GONE);}
        }
    }
    /**
     * Restores the stored value of key into the seek bar with the given id, defaulting to 100 for
     * notch width and 50 for notch height, and then saves every change under key. An id that
     * matches neither case keeps the bar's layout progress but still saves changes.
     */
    public final void bindNotchSeekBar(final int id, final String key) {
        notchSeekBar = findViewById(id);
        switch (id) {
            case R.id.seekBarNotchWidth:
                notchSeekBar.setProgress(prefs.getInt(key, 100));
                break;
            case R.id.seekBarNotchHeight:
                notchSeekBar.setProgress(prefs.getInt(key, 50));
                break;
        }
        // The listener is attached after setProgress, so restoring the stored value does not
        // trigger a write. Each progress change, from the user or not, is saved with apply().
        notchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Border_Light_Setting_Activity.this.prefs.edit().putInt(key, progress).apply();
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }
    /**
     * Works the same way as bindNotchSeekBar for the speed, thickness and two curve bars, with
     * defaults of 10, 20, 70 and 70 in that order.
     */
    public final void bindCurveSeekBar(final int id, final String key) {
        curveSeekBar = findViewById(id);
        switch (id) {
            case R.id.animation_Speed:
                curveSeekBar.setProgress(prefs.getInt(key, 10));
                break;
            case R.id.ThicknessSize:
                curveSeekBar.setProgress(prefs.getInt(key, 20));
                break;
            case R.id.Curve_Bottom:
                curveSeekBar.setProgress(prefs.getInt(key, 70));
                break;
            case R.id.Curve_Top:
                curveSeekBar.setProgress(prefs.getInt(key, 70));
                break;
        }
        // A value is written on every step while dragging, not only when tracking stops, so the
        // stored value always matches the bar's current position.
        curveSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Border_Light_Setting_Activity.this.prefs.edit().putInt(key, progress).apply();
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }
    public class Color1ClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View v) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            // The picker offers presets only: custom colors and the alpha slider are turned off,
            // and shades are shown.
            builder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
            builder.setDialogTitle(0);
            builder.setAllowPresets(true);
            builder.setAllowCustom(false);
            builder.setShowAlphaSlider(false);
            builder.setShowColorShades(true);
            // The dialog opens on selectedColor, the last color picked in any of the four dialogs,
            // not on label 1's own color. For example, after blue is chosen for label 3, this
            // dialog starts on blue.
            builder.setColor(selectedColor);
            // The picker result comes back through its listener. The "default_color" tag is
            // shared, so two open pickers would use the same tag.
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new Color1PickedListener());
            dialog.show(getSupportFragmentManager(), "default_color");
        }
        public class Color1PickedListener implements  ColorPickerDialogListener {
            @Override
            public void onColorSelected(int id, int color) {
                // Updates the shared selectedColor, recolors label 1's swatch in place and stores
                // the color under "color.1", the key onCreate reads on the next launch.
                selectedColor = color;
                GradientDrawable drawable = (GradientDrawable) colorLabel1.getBackground();
                drawable.setColor(selectedColor);
                Border_Light_Setting_Activity.this.prefs.edit().putInt("color.1", selectedColor).apply();
            }

            /**
             * Closing the dialog without choosing a color changes nothing, so the swatch and the
             * stored color stay as they were.
             */
            @Override
            public void onDialogDismissed(int id) {

            }
        }
    }
    /**
     * Builds the same picker as Color1ClickListener. Only the nested listener differs, targeting
     * label 2 and "color.2".
     */
    public class Color2ClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View v) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
            builder.setDialogTitle(0);
            builder.setAllowPresets(true);
            builder.setAllowCustom(false);
            builder.setShowAlphaSlider(false);
            builder.setShowColorShades(true);
            builder.setColor(selectedColor);
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new Color2PickedListener());
            dialog.show(getSupportFragmentManager(), "default_color");
        }
        public class Color2PickedListener implements  ColorPickerDialogListener {
            @Override
            public void onColorSelected(int id, int color) {
                // The cast relies on onCreate having set a GradientDrawable as label 2's
                // background. The new color also becomes the starting color for all four pickers.
                selectedColor = color;
                GradientDrawable drawable = (GradientDrawable) colorLabel2.getBackground();
                drawable.setColor(selectedColor);
                Border_Light_Setting_Activity.this.prefs.edit().putInt("color.2", selectedColor).apply();
            }

            @Override
            public void onDialogDismissed(int id) {

            }
        }
    }
    /**
     * Same picker again, with the nested listener targeting label 3 and "color.3".
     */
    public class Color3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
            builder.setDialogTitle(0);
            builder.setAllowPresets(true);
            builder.setAllowCustom(false);
            builder.setShowAlphaSlider(false);
            builder.setShowColorShades(true);
            builder.setColor(selectedColor);
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new Color3PickedListener());
            dialog.show(getSupportFragmentManager(), "default_color");
        }
        public class Color3PickedListener implements  ColorPickerDialogListener {
            @Override
            public void onColorSelected(int id, int color) {
                // Recolors label 3's swatch and saves it under "color.3". The value also becomes
                // selectedColor for the next picker opened.
                selectedColor = color;
                GradientDrawable drawable = (GradientDrawable) colorLabel3.getBackground();
                drawable.setColor(selectedColor);
                Border_Light_Setting_Activity.this.prefs.edit().putInt("color.3", selectedColor).apply();
            }

            @Override
            public void onDialogDismissed(int id) {


            }
        }
    }
    /**
     * Same picker again, with the nested listener targeting label 4 and "color.4".
     */
    public class Color4ClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View v) {
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
            builder.setDialogTitle(0);
            builder.setAllowPresets(true);
            builder.setAllowCustom(false);
            builder.setShowAlphaSlider(false);
            builder.setShowColorShades(true);
            builder.setColor(selectedColor);
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new Color4PickedListener());
            dialog.show(getSupportFragmentManager(), "default_color");
        }
        public class Color4PickedListener implements  ColorPickerDialogListener {
            @Override
            public void onColorSelected(int id, int color) {
                // Recolors label 4's swatch and saves it under "color.4", the key whose default
                // onCreate sets to argb(255, 38, 36, 122).
                selectedColor = color;
                GradientDrawable drawable = (GradientDrawable) colorLabel4.getBackground();
                drawable.setColor(selectedColor);
                Border_Light_Setting_Activity.this.prefs.edit().putInt("color.4", selectedColor).apply();
            }

            @Override
            public void onDialogDismissed(int id) {

            }
        }
    }
}
