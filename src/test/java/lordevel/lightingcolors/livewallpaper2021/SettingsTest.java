/*
 * Drives the settings activity under Robolectric and checks that each control writes its
 * SharedPreferences key and updates the screen. It covers two seek bars, the notch switch that
 * shows or hides the notch options, and a colour chosen in the picker dialog that one swatch
 * opens. findPanels searches the dialog's view tree to reach the picker's colour panels.
 */
package lordevel.lightingcolors.livewallpaper2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Searches depth-first, adding a parent before its children, so panels are listed in layout
     * order; a ColorPanelView that is also a ViewGroup still has its children searched.
     */
    static void findPanels(View view, List<ColorPanelView> panels) {
        if (view instanceof ColorPanelView) panels.add((ColorPanelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findPanels(((ViewGroup) view).getChildAt(i), panels);
        }
    }

    @Test
    public void savesSeekBarsNotchSwitchAndPickedColour() {
        Border_Light_Setting_Activity settings = Robolectric.buildActivity(Border_Light_Setting_Activity.class).setup().get();
        // The test reads the activity's own prefs field, so the assertions look at the preferences
        // the listeners write to.
        SharedPreferences prefs = settings.prefs;

        ((SeekBar) settings.findViewById(R.id.animation_Speed)).setProgress(15);
        ((SeekBar) settings.findViewById(R.id.seekBarNotchHeight)).setProgress(80);
        // Calling setProgress from code counts as a change, so both values must already be saved
        // without any touch.
        assertEquals(15, prefs.getInt("animationspeed", 0));
        assertEquals(80, prefs.getInt("notchheight", 0));

        View notchSettings = settings.findViewById(R.id.notchsetting_layout);
        // The notch options start hidden, and each click on the switch flips both the saved flag
        // and their visibility.
        assertEquals(View.GONE, notchSettings.getVisibility());
        SwitchCompat notchSwitch = settings.findViewById(R.id.switchNotch);
        notchSwitch.performClick();
        assertTrue(prefs.getBoolean("enablenotch", false));
        assertEquals(View.VISIBLE, notchSettings.getVisibility());
        notchSwitch.performClick();
        assertFalse(prefs.getBoolean("enablenotch", true));
        assertEquals(View.GONE, notchSettings.getVisibility());

        settings.findViewById(R.id.txt_color2).performClick();
        // The picker is shown through a fragment transaction; idling the paused main looper runs
        // that transaction so the tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("default_color")).getDialog();
        List<ColorPanelView> panels = new ArrayList<>();
        findPanels(dialog.getWindow().getDecorView(), panels);
        // Takes the last panel in traversal order; clicking it selects its colour, which is read
        // before the dialog is confirmed.
        ColorPanelView preset = panels.get(panels.size() - 1);
        preset.performClick();
        int picked = preset.getColor();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, so the colour is saved and the swatch
        // repainted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(Color.YELLOW, picked);
        assertEquals(picked, prefs.getInt("color.3", 0));
        // Only key color.3 is written for this swatch, and color.1 stays absent.
        assertFalse(prefs.contains("color.1"));
        // The swatch's background is a GradientDrawable, and its fill colour must now equal the
        // picked colour.
        assertEquals(picked, ((GradientDrawable) settings.findViewById(R.id.txt_color2).getBackground()).getColor().getDefaultColor());
    }
}
