/*
 * Drives the potion screen in a plain host activity against the store the app reads, checking the
 * price dialogs shown without money, that buying, upgrading and setting the threshold each save
 * their key, and that upgrades stop at the last potion level.
 */
package com.pelvonix.rpgsimulator.PotionPage;

import static com.pelvonix.rpgsimulator.TestSupport.dialogMessage;
import static com.pelvonix.rpgsimulator.TestSupport.host;
import static com.pelvonix.rpgsimulator.TestSupport.storedInt;
import static com.pelvonix.rpgsimulator.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pelvonix.rpgsimulator.R;
import com.snappydb.DB;
import com.snappydb.DBFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PotionFragmentTest {

    @Test
    public void withoutMoneyBuyingAndUpgradingShowTheirPrice() {
        // With nothing saved the screen starts at the first level, the novice potion, and shows
        // its picture.
        AppCompatActivity activity = host(PotionFragment.newInstance()).get();
        assertEquals("Novice Potion", text(activity, R.id.potion_name));
        assertEquals(R.drawable.r_novicepotion,
                shadowOf(((ImageView) activity.findViewById(R.id.potion_imageview)).getDrawable()).getCreatedFromResId());

        // With no money saved, tapping buy shows the price 25 and tapping upgrade shows 1000, and
        // the potion count stays 0.
        activity.findViewById(R.id.potion_buy).performClick();
        assertEquals("You want more 25", dialogMessage());
        activity.findViewById(R.id.potion_upgrade).performClick();
        assertEquals("You want more 1000", dialogMessage());
        assertEquals("0", text(activity, R.id.potion_count));
    }

    @Test
    public void buyingUpgradingAndTheThresholdAreSaved() throws Exception {
        // The store is filled and closed before the fragment is shown, since a store that is still
        // open can't be opened again by the screen.
        DB db = DBFactory.open(RuntimeEnvironment.getApplication());
        db.putInt("money", 1100);
        db.putInt("potioncount", 0);
        db.putInt("potionlevel", 0);
        db.putInt("potionbelow", 70);
        db.close();
        AppCompatActivity activity = host(PotionFragment.newInstance()).get();

        activity.findViewById(R.id.potion_buy).performClick();
        assertEquals("1", text(activity, R.id.potion_count));
        // One potion costs 25, so 1100 - 25 = 1075.
        assertEquals(1075, storedInt("money"));

        activity.findViewById(R.id.potion_upgrade).performClick();
        assertEquals("Red Potion", text(activity, R.id.potion_name));
        assertEquals(1, storedInt("potionlevel"));
        // The first upgrade costs 1000 and moves to level 1, the red potion, so 1075 - 1000 = 75.
        assertEquals(75, storedInt("money"));

        SeekBar threshold = (SeekBar) activity.findViewById(R.id.potion_seekbar);
        threshold.setProgress(30);
        // The test calls the listener's stop-tracking step by hand, as the end of a drag would,
        // and then expects the new threshold 30 under potionbelow.
        shadowOf(threshold).getOnSeekBarChangeListener().onStopTrackingTouch(threshold);
        assertEquals(30, storedInt("potionbelow"));
    }

    /**
     * The character page saves money before any potion key exists. Four upgrades cost 10000 and
     * reach the white potion, the last level, so the fifth tap charges nothing.
     */
    @Test
    public void moneySavedBeforeAnyPotionIsKeptAndWhiteIsTheLastLevel() throws Exception {
        DB db = DBFactory.open(RuntimeEnvironment.getApplication());
        db.putInt("money", 15000);
        db.close();
        AppCompatActivity activity = host(PotionFragment.newInstance()).get();

        // Five taps from level 0 leave level 4 and 15000 - 10000 = 5000, which shows the fifth tap
        // changed neither the level nor the money.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.potion_upgrade).performClick();
        }
        assertEquals("White Potion", text(activity, R.id.potion_name));
        assertEquals(4, storedInt("potionlevel"));
        assertEquals(5000, storedInt("money"));
    }
}
