/*
 * Shows the saved character's status and lets the player spend stat points on six attributes.
 * onResume loads the player record with id 0 from Realm and wraps it in a PlayerModel, which
 * supplies the level, job and combat values that updateUI writes into the views. Each stat button
 * click that PlayerModel allows raises the stat, sends an analytics event, redraws the screen and
 * saves at once. saveGame copies the model's level, experience and stats back into the record, and
 * it also runs on every pause. The views must be bound in onCreateView before onResume calls
 * updateUI.
 */
package com.pelvonix.rpgsimulator.CharacterPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvonix.rpgsimulator.Model.PlayerModel.PlayerModel;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RagnarokApplication;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;
import com.pelvonix.rpgsimulator.Utility.Util;

import io.realm.Realm;

public class CharacterFragment2 extends Fragment implements View.OnClickListener {

    String PAGE_NAME = "CharacterStatus";
    private AdView mAdView;
    private Tracker mTracker;

    private TextView textAgi, textAtk, textCri, textDef, textDex, textFlee, textHit, textHp, textInt, textJob, textLevel, textLuk, textMAtk, textMDef, textMoney, textName, textSp, textStatPoint, textStr, textVit;
    private Button btnStr, btnAgi, btnDex, btnInt, btnLuk, btnVit;
    private RoundCornerProgressBar barExp;

    RealmPlayerDataModel playerDataModel;
    PlayerModel playerModel;
    Realm realm;

    /**
     * Returns a fragment with an empty argument bundle; nothing reads arguments here, so no extra
     * setup is needed.
     */
    public static CharacterFragment2 newInstance() {
        CharacterFragment2 fragment = new CharacterFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This instance stays in the field only until onResume assigns a new one to it.
        realm = Realm.getInstance(getActivity());

        // Obtain the shared Tracker instance.
        RagnarokApplication application = (RagnarokApplication) getActivity().getApplication();
        // The tracker comes from the application object and is used only by onClick to report stat
        // upgrades.
        mTracker = application.getDefaultTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_status, container, false);

        // Must run first: addListenerToBtn and loadAd use the fields it assigns, and they would
        // throw a NullPointerException on unbound views.
        initialWidget(rootView);
        addListenerToBtn();

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return rootView;
    }

    /**
     * Binds every widget field that updateUI and onClick read. A missing id in the layout leaves
     * that field null, and the failure shows up later when the field is used.
     */
    private void initialWidget(View rootView){
        mAdView = (AdView) rootView.findViewById(R.id.adView);

        textName = (TextView) rootView.findViewById(R.id.status_name);
        textMoney = (TextView) rootView.findViewById(R.id.status_money);
        textJob = (TextView) rootView.findViewById(R.id.status_class);
        textLevel = (TextView) rootView.findViewById(R.id.status_level);
        textStatPoint = (TextView) rootView.findViewById(R.id.status_statpoint);
        barExp = (RoundCornerProgressBar) rootView.findViewById(R.id.status_exp);
        textStr = (TextView) rootView.findViewById(R.id.home_str_text);
        textVit = (TextView) rootView.findViewById(R.id.home_vit_text);
        textDex = (TextView) rootView.findViewById(R.id.home_dex_text);
        textInt = (TextView) rootView.findViewById(R.id.home_int_text);
        textAgi = (TextView) rootView.findViewById(R.id.home_agi_text);
        textLuk = (TextView) rootView.findViewById(R.id.home_luk_text);
        btnStr = (Button) rootView.findViewById(R.id.home_str_upgrade_btn);
        btnVit = (Button) rootView.findViewById(R.id.home_vit_upgrade_btn);
        btnDex = (Button) rootView.findViewById(R.id.home_dex_upgrade_btn);
        btnInt = (Button) rootView.findViewById(R.id.home_int_upgrade_btn);
        btnAgi = (Button) rootView.findViewById(R.id.home_agi_upgrade_btn);
        btnLuk = (Button) rootView.findViewById(R.id.home_luk_upgrade_btn);

        textHp = (TextView) rootView.findViewById(R.id.home_hp_text);
        textSp = (TextView) rootView.findViewById(R.id.home_sp_text);
        textAtk = (TextView) rootView.findViewById(R.id.home_atk_text);
        textDef = (TextView) rootView.findViewById(R.id.home_def_text);
        textMAtk = (TextView) rootView.findViewById(R.id.home_matk_text);
        textMDef = (TextView) rootView.findViewById(R.id.home_mdef_text);
        textHit = (TextView) rootView.findViewById(R.id.home_hit_text);
        textFlee = (TextView) rootView.findViewById(R.id.home_flee_text);
        textCri = (TextView) rootView.findViewById(R.id.home_cri_text);
    }

    /**
     * The fragment is the single listener, so onClick tells the buttons apart by comparing view
     * references.
     */
    private void addListenerToBtn(){
        btnStr.setOnClickListener(this);
        btnVit.setOnClickListener(this);
        btnDex.setOnClickListener(this);
        btnInt.setOnClickListener(this);
        btnAgi.setOnClickListener(this);
        btnLuk.setOnClickListener(this);
    }

    /**
     * Requires playerDataModel and playerModel, which onResume sets. Name and money come from the
     * stored record; everything else comes from the values PlayerModel derives.
     */
    private void updateUI(){

        textName.setText(playerDataModel.getName());
        textMoney.setText(playerDataModel.getMoney()+" z");
        textJob.setText(playerModel.getJOB_NAME());
        // The percent has two decimals. For example, level 2 with 3 exp and a table value of 8
        // shows "Lv 2(37.50%)".
        textLevel.setText("Lv "+playerModel.getLEVEL()+"("+String.format("%.02f", expProgress())+"%)");
        barExp.setProgress(expProgress());
        // The label's prefix comes from string resources, so the text follows the device language.
        textStatPoint.setText(getString(R.string.reusetext_statpoint)+" "+playerModel.getSTAT_POINT());

        textStr.setText(getString(R.string.character_status_str)+" "+String.valueOf(playerModel.getSTR_LEVEL()));
        textVit.setText(getString(R.string.character_status_vit)+" "+String.valueOf(playerModel.getVIT_LEVEL()));
        textDex.setText(getString(R.string.character_status_dex)+" "+String.valueOf(playerModel.getDEX_LEVEL()));
        textAgi.setText(getString(R.string.character_status_agi)+" "+String.valueOf(playerModel.getAGI_LEVEL()));
        textInt.setText(getString(R.string.character_status_int)+" "+String.valueOf(playerModel.getINT_LEVEL()));
        textLuk.setText(getString(R.string.character_status_luk)+" "+String.valueOf(playerModel.getLUK_LEVEL()));

        textHp.setText(String.valueOf(playerModel.getHP_MAX()));
        textSp.setText(String.valueOf(playerModel.getSP_MAX()));
        textAtk.setText(String.valueOf(playerModel.getATK_BASE()));
        textDef.setText(String.valueOf(playerModel.getDEF_SOFT()));
        textMAtk.setText(String.valueOf(playerModel.getMATK_BASE()));
        textMDef.setText(String.valueOf(playerModel.getMDEF_SOFT()));
        textHit.setText(String.valueOf(playerModel.getHIT_RATE()));
        textFlee.setText(String.valueOf(playerModel.getFLEE_RATE()));
        textCri.setText(String.valueOf(playerModel.getCRI_RATE()));
    }

    /**
     * Gives current exp as a percentage of the amount that Util.getExpTable reports for the
     * current level. For example, 3 of 8 gives 37.5. The arithmetic is float, so a table value of
     * 0 yields Infinity or NaN and does not throw.
     */
    private float expProgress(){
        return playerModel.getEXP_CURRENT()*100.0f/(Util.getExpTable(playerModel.getLEVEL()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up id 0, the same id CreateCharacterActivity assigns when it creates the
        // character.
        realm = Realm.getDefaultInstance();
        playerDataModel = realm.where(RealmPlayerDataModel.class).equalTo("id", 0).findFirst();
        realm.close();
        // The model is rebuilt on every resume, so the screen always starts from the stored record
        // rather than an older in-memory copy.
        playerModel = new PlayerModel(playerDataModel, getActivity());
        updateUI();
    }

    /**
     * Only level, exp, stat points and the six stats are written back. Name, money and job are
     * left as they are stored.
     */
    private void saveGame(){
        Realm realm = Realm.getInstance(getActivity());
        // The setters change the stored record, so they have to run between beginTransaction and
        // commitTransaction.
        realm.beginTransaction();

        playerDataModel.setLevelBase(playerModel.getLEVEL());

        playerDataModel.setExp(playerModel.getEXP_CURRENT());

        playerDataModel.setStatPoint(playerModel.getSTAT_POINT());
        playerDataModel.setStatStr(playerModel.getSTR_LEVEL());
        playerDataModel.setStatVit(playerModel.getVIT_LEVEL());
        playerDataModel.setStatDex(playerModel.getDEX_LEVEL());
        playerDataModel.setStatAgi(playerModel.getAGI_LEVEL());
        playerDataModel.setStatInt(playerModel.getINT_LEVEL());
        playerDataModel.setStatLuk(playerModel.getLUK_LEVEL());

        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveGame();
    }

    /**
     * Every branch follows the same order: check canUpStat, apply upStat, send an event, refresh
     * the UI, then save. When canUpStat returns false the click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == btnStr) {
            if (playerModel.canUpStat("str")) {
                playerModel.upStat("str");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("STR")
                        .setValue(1)
                        .build());

                // The refresh comes before the save, so the new STR value appears even while the
                // write is still running.
                updateUI();
                saveGame();
            }
        } else if (view == btnVit) {
            // Same steps as the STR branch, with the key "vit" and the label VIT.
            if (playerModel.canUpStat("vit")) {
                playerModel.upStat("vit");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("VIT")
                        .setValue(1)
                        .build());

                updateUI();
                saveGame();
            }
        } else if (view == btnDex) {
            // Same steps as the STR branch, with the key "dex" and the label DEX.
            if (playerModel.canUpStat("dex")) {
                playerModel.upStat("dex");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("DEX")
                        .setValue(1)
                        .build());

                updateUI();
                saveGame();
            }
        } else if (view == btnAgi) {
            // Same steps as the STR branch, with the key "agi" and the label AGI.
            if (playerModel.canUpStat("agi")) {
                playerModel.upStat("agi");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("AGI")
                        .setValue(1)
                        .build());

                updateUI();
                saveGame();
            }
        } else if (view == btnInt) {
            // Same steps as the STR branch, with the key "int" and the label INT.
            if (playerModel.canUpStat("int")) {
                playerModel.upStat("int");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("INT")
                        .setValue(1)
                        .build());

                updateUI();
                saveGame();
            }
        } else if (view == btnLuk) {
            // Same steps as the STR branch, with the key "luk" and the label LUK; a view matching
            // no button is ignored.
            if (playerModel.canUpStat("luk")) {
                playerModel.upStat("luk");

                // Build and send an Event.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Status")
                        .setAction("Up")
                        .setLabel("LUK")
                        .setValue(1)
                        .build());

                updateUI();
                saveGame();
            }
        }
    }
}
