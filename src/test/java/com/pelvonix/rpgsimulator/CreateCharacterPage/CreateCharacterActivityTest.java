/*
 * Checks character creation. Three sliders each split ten stat levels between a pair of stats, a
 * blank name is rejected with a dialog, and a confirmed name stores the player in Realm, starts
 * the main page and finishes this screen.
 */
package com.pelvonix.rpgsimulator.CreateCharacterPage;

import static com.pelvonix.rpgsimulator.TestSupport.clickDialogButton;
import static com.pelvonix.rpgsimulator.TestSupport.dialogMessage;
import static com.pelvonix.rpgsimulator.TestSupport.storedPlayer;
import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.SeekBar;

import com.pelvonix.rpgsimulator.MainPageActivity;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateCharacterActivityTest {

    /**
     * Built fresh for each test, since JUnit creates a new instance per test method.
     */
    private final CreateCharacterActivity activity = Robolectric.buildActivity(CreateCharacterActivity.class).setup().get();

    /**
     * setProgress calls the slider's change listener just as a drag would, so the paired stat
     * labels update.
     */
    private void slide(int seekBarId, int progress) {
        ((SeekBar) activity.findViewById(seekBarId)).setProgress(progress);
    }

    @Test
    public void slidersSetPairedStatsFromOneToNine() {
        // In every case here, the first stat is the progress divided by ten, at least 1, and its
        // partner brings the pair to 10: 95 gives 9 and 1, 5 gives 1 and 9, 37 gives 3 and 7.
        slide(R.id.create_cha_seekbar_strint, 95);
        assertEquals("STR 9", text(activity, R.id.create_cha_text_str));
        assertEquals("INT 1", text(activity, R.id.create_cha_text_int));

        slide(R.id.create_cha_seekbar_vitdex, 5);
        assertEquals("VIT 1", text(activity, R.id.create_cha_text_vit));
        assertEquals("DEX 9", text(activity, R.id.create_cha_text_dex));

        slide(R.id.create_cha_seekbar_agiluk, 37);
        assertEquals("AGI 3", text(activity, R.id.create_cha_text_agi));
        assertEquals("LUK 7", text(activity, R.id.create_cha_text_luk));
    }

    @Test
    public void blankNameShowsErrorAndSavesNothing() {
        ((EditText) activity.findViewById(R.id.create_cha_input_name)).setText("   ");
        // A name of only spaces counts as blank, so the error dialog appears and no player is
        // stored.
        activity.findViewById(R.id.create_cha_btn).performClick();

        assertEquals(activity.getString(R.string.dialog_error_createname), dialogMessage());
        assertNull(storedPlayer());
    }

    @Test
    public void confirmedNameSavesPlayerZeroAndOpensMainPage() {
        ((EditText) activity.findViewById(R.id.create_cha_input_name)).setText("Hero");
        // 80 gives AGI 8 and LUK 2; STR is left at its starting slider position, which stores 5.
        slide(R.id.create_cha_seekbar_agiluk, 80);
        activity.findViewById(R.id.create_cha_btn).performClick();
        assertEquals(activity.getString(R.string.dialog_confirm_createname), dialogMessage());
        // Pressing the positive button of the confirmation dialog saves the player and moves on.
        clickDialogButton(true);

        RealmPlayerDataModel player = storedPlayer();
        assertEquals("Hero", player.getName());
        assertEquals(1, player.getLevelBase());
        assertEquals(5, player.getStatStr());
        assertEquals(8, player.getStatAgi());
        assertEquals(2, player.getStatLuk());
        assertEquals(MainPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
