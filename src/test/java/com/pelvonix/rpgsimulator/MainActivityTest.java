package com.pelvonix.rpgsimulator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import com.pelvonix.rpgsimulator.CreateCharacterPage.CreateCharacterActivity;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmMonsterDataModel;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchSeedsTablesAndOpensCharacterCreation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Realm realm = Realm.getInstance(context);
        assertEquals(16, realm.where(RealmMonsterDataModel.class).findAll().size());
        assertEquals(9, realm.where(RealmMapDataModel.class).findAll().size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCharacterActivity.class.getName(), next.getComponent().getClassName());
    }
}
