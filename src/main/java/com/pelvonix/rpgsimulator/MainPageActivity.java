/*
 * Hosts the main three-page swiper. A MainViewPagerAdapter supplies the pages, a circle indicator
 * follows the pager, and each page selection sends an Analytics screen view through the tracker
 * taken from the application object. Back presses are intercepted: a press first opens an exit
 * dialog with a banner ad. Only confirming in that dialog sets the canBack flag, which lets the
 * default back handling close the activity.
 */
package com.pelvonix.rpgsimulator;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvonix.rpgsimulator.Utility.EventListener;
import com.viewpagerindicator.CirclePageIndicator;

import me.drakeet.materialdialog.MaterialDialog;

public class MainPageActivity extends AppCompatActivity implements EventListener {

    private MainViewPagerAdapter adapter;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;

    private MaterialDialog mMaterialDialog;

    private int CURRENT_EXP, CURRENT_MONEY;
    private int CURRENT_HP;
    private int CURRENT_MP;
    private int MAX_HP;
    private int MAX_MP;

    private Tracker mTracker;

    /**
     * Gate for onBackPressed. It stays false until the exit dialog's positive button sets it, and
     * nothing resets it afterwards.
     */
    private boolean canBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
        setupUI();
        RagnarokApplication application = (RagnarokApplication) getApplication();
        mTracker = application.getDefaultTracker();
        adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The indicator is bound only after the adapter is set, because it reads the page count
        // from the pager's adapter.
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter's order: 0 is the character page, 1 the map page
                // and 2 the settings page.
                switch (position) {
                    case 0:
                        mTracker.setScreenName("CharacterStatus Page");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case 1:
                        mTracker.setScreenName("Map Page");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case 2:
                        mTracker.setScreenName("Setting Page");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupUI() {
        viewPager = (ViewPager) findViewById(R.id.main_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.main_indicator);
    }


    @Override
    public void onBackPressed() {
        // The call made from the dialog's positive button reaches this branch. It logs the exit
        // and lets the default handling finish the activity.
        if (canBack) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("App")
                    .setAction("Press Back and exit on Main")
                    .build());
            super.onBackPressed();
        } else {
            dialogExitApp();
        }

    }

    private void dialogExitApp() {
        // A new dialog is built on every intercepted back press and kept in the field so both
        // button listeners can dismiss it.
        mMaterialDialog = new MaterialDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogExitView = inflater.inflate(R.layout.dialog_exitapp, null);
        AdView sqAdView = (AdView) dialogExitView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        sqAdView.loadAd(adRequest);
        mMaterialDialog.setPositiveButton(getString(R.string.dialog_exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before calling onBackPressed again; otherwise that call
                // would open another dialog instead of exiting.
                canBack = true;
                onBackPressed();
                mMaterialDialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });

        // The inflated layout with the ad is attached before show(). The event below is sent every
        // time the dialog opens, whether or not the user then exits.
        mMaterialDialog.setView(dialogExitView).show();

        //Send Google Analytic
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("App")
                .setAction("Press Back on Main")
                .build());

    }

    @Override
    public void sendDataToActivity(String data) {

    }
}
