package com.pelvonix.rpgsimulator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import io.realm.Realm;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What several tests share: a saved player, a host for the old fragments, the latest dialog and
 * waits for the battles' one-second timers.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Saves player 0 as CreateCharacterActivity does, with the given stat points and all six
     * stats at the given level.
     */
    public static RealmPlayerDataModel savePlayer(int statPoint, int stat) {
        RealmPlayerDataModel player = new RealmPlayerDataModel();
        player.setId(0);
        player.setName("Hero");
        player.setLevelBase(1);
        player.setStatPoint(statPoint);
        player.setStatStr(stat);
        player.setStatVit(stat);
        player.setStatDex(stat);
        player.setStatAgi(stat);
        player.setStatInt(stat);
        player.setStatLuk(stat);
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(player);
        realm.commitTransaction();
        return player;
    }

    public static RealmPlayerDataModel storedPlayer() {
        return Realm.getInstance(RuntimeEnvironment.getApplication())
                .where(RealmPlayerDataModel.class).equalTo("id", 0).findFirst();
    }

    /**
     * Reads an int the app saved, closing the store again as the app's screens do.
     */
    public static int storedInt(String key) throws SnappydbException {
        DB db = DBFactory.open(RuntimeEnvironment.getApplication());
        try {
            return db.getInt(key);
        } finally {
            db.close();
        }
    }

    /**
     * Shows the fragment in a plain activity, as any activity of the app would host it.
     */
    public static ActivityController<AppCompatActivity> host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogMessage() {
        return ((TextView) latestDialog().findViewById(me.drakeet.materialdialog.R.id.message)).getText().toString();
    }

    public static void clickDialogButton(boolean positive) {
        latestDialog().findViewById(positive ? me.drakeet.materialdialog.R.id.btn_p
                : me.drakeet.materialdialog.R.id.btn_n).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lets real time pass in steps of 100 ms, running what the timer posted to the main thread,
     * until the condition holds; fails after the given seconds.
     */
    public static void waitUntil(int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.call()) {
            assertTrue("waited " + seconds + " s", System.currentTimeMillis() < end);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
