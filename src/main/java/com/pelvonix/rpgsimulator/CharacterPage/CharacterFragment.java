/*
 * Shows the player's character sheet: job name, level, money, experience, six base stats with
 * upgrade buttons, derived combat values, and a radar chart of the job's stat factors. On each
 * resume it reads the saved character from a SnappyDB store into heroModel, money, exp and the
 * unlocked-class array, then fills the text views and rebuilds the chart. A stat button spends
 * experience to raise that stat, may unlock new classes, writes everything back to the store and
 * refreshes the views. The store is written again on pause, so the fields act as the in-memory
 * copy of the saved keys between loads.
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

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelvonix.rpgsimulator.Model.CharacterModel;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.Utility.Util;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Handles clicks for all six upgrade buttons itself; onClick tells them apart by comparing the
 * clicked view against each button field.
 */
public class CharacterFragment extends Fragment implements View.OnClickListener {

    private RadarChart mChart;
    /**
     * Built fresh from the saved job name in LoadData; every method that reads it relies on
     * onResume having run LoadData first.
     */
    private CharacterModel heroModel;
    /**
     * classUnlockArray is the form stored under "classunlock"; mParties holds the nine radar axis
     * labels.
     */
    private String[] classUnlockArray, mParties;
    /**
     * List form of the unlocked classes, added to in memory by unlockClassByLevel and turned back
     * into classUnlockArray before each save.
     */
    private ArrayList<String> classUnlockList;
    /**
     * In-memory copies of the saved "money" and "exp" values; exp is what stat upgrades spend.
     */
    private int money = 0, exp = 0;
    /**
     * Shared by both dialog helpers so the OK button's listener can dismiss the dialog last stored
     * here.
     */
    private MaterialDialog mMaterialDialog;

    private TextView jobText, levelText, moneyText, expText, strText, vitText, dexText, agiText, intText, lukText,
            hpText, mpText, atkText, defText, matkText, mdefText, hitText, fleeText, criText;
    private Button strBtn, vitBtn, dexBtn, agiBtn, intBtn, lukBtn;

    /**
     * Returns a fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static CharacterFragment newInstance() {
        CharacterFragment fragment = new CharacterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setData adds entries with x indexes 0 to 8 in this same HP, MP, ATK, ...
        // order, so each label names the factor plotted at its index.
        mParties = new String[]{
                "HP", "MP", "ATK", "DEF", "MATK", "MDEF", "HIT", "FLEE", "CRI"
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and listeners attached here, but no values are shown until onResume
        // loads the saved character.
        View rootView = inflater.inflate(R.layout.fragment_character, container, false);
        initInstances(rootView);
        addClickListener();
        return rootView;
    }

    private void initInstances(View rootView) {
        mChart = rootView.findViewById(R.id.home_class_chart);
        jobText = rootView.findViewById(R.id.home_class_name);
        levelText = rootView.findViewById(R.id.home_class_level);
        moneyText = rootView.findViewById(R.id.home_class_moeny);
        expText = rootView.findViewById(R.id.home_class_exp);
        strText = rootView.findViewById(R.id.home_str_text);
        vitText = rootView.findViewById(R.id.home_vit_text);
        dexText = rootView.findViewById(R.id.home_dex_text);
        agiText = rootView.findViewById(R.id.home_agi_text);
        intText = rootView.findViewById(R.id.home_int_text);
        lukText = rootView.findViewById(R.id.home_luk_text);
        strBtn = rootView.findViewById(R.id.home_str_upgrade_btn);
        vitBtn = rootView.findViewById(R.id.home_vit_upgrade_btn);
        dexBtn = rootView.findViewById(R.id.home_dex_upgrade_btn);
        agiBtn = rootView.findViewById(R.id.home_agi_upgrade_btn);
        intBtn = rootView.findViewById(R.id.home_int_upgrade_btn);
        lukBtn = rootView.findViewById(R.id.home_luk_upgrade_btn);
        hpText = rootView.findViewById(R.id.home_hp_text);
        mpText = rootView.findViewById(R.id.home_mp_text);
        atkText = rootView.findViewById(R.id.home_atk_text);
        defText = rootView.findViewById(R.id.home_def_text);
        matkText = rootView.findViewById(R.id.home_matk_text);
        mdefText = rootView.findViewById(R.id.home_mdef_text);
        hitText = rootView.findViewById(R.id.home_hit_text);
        fleeText = rootView.findViewById(R.id.home_flee_text);
        criText = rootView.findViewById(R.id.home_cri_text);
    }

    /**
     * Styles the radar chart and loads its data; called from onResume after LoadData because
     * setData reads heroModel.
     */
    private void setupChart() {

        // Chart
        mChart.setDescription("");
        mChart.setWebLineWidth(1.5f);
        mChart.setWebLineWidthInner(0.75f);
        mChart.setWebAlpha(100);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        // Tapped points are shown in the custom marker layout.
        mChart.setMarkerView(mv);

        setData();

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        YAxis yAxis = mChart.getYAxis();
        yAxis.setTextSize(9f);
        yAxis.setDrawLabels(false);

        Legend l = mChart.getLegend();
        // Only one data set is drawn, so the legend is hidden.
        l.setEnabled(false);

    }

    /**
     * Builds one radar data set from heroModel's nine stat factors and redraws the chart;
     * heroModel must already be loaded.
     */
    public void setData() {

        int cnt = 9;

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        yVals1.add(new Entry(heroModel.getFactorHpMax(), 0));
        yVals1.add(new Entry(heroModel.getFactorMpMax(), 1));
        yVals1.add(new Entry(heroModel.getFactorAtk(), 2));
        yVals1.add(new Entry(heroModel.getFactorDef(), 3));
        yVals1.add(new Entry(heroModel.getFactorMatk(), 4));
        yVals1.add(new Entry(heroModel.getFactorMdef(), 5));
        yVals1.add(new Entry(heroModel.getFactorHit(), 6));
        yVals1.add(new Entry(heroModel.getFactorFlee(), 7));
        yVals1.add(new Entry(heroModel.getFactorCritical(), 8));


        ArrayList<String> xVals = new ArrayList<String>();

        // With cnt 9 and nine labels, i % mParties.length is just i, so each label is used once;
        // the modulo only matters if cnt exceeded the label count.
        for (int i = 0; i < cnt; i++) {
            xVals.add(mParties[i % mParties.length]);
        }

        RadarDataSet set1 = new RadarDataSet(yVals1, "Set 1");
        set1.setColor(ColorTemplate.COLORFUL_COLORS[0]);
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);

        RadarData data = new RadarData(xVals, set1);
        data.setValueTextSize(8f);
        data.setDrawValues(true);
        data.setValueTextColor(getResources().getColor(R.color.white));

        mChart.setData(data);
        // Forces a redraw so the new data shows without waiting for another layout pass.
        mChart.invalidate();

    }

    private void addClickListener() {

        strBtn.setOnClickListener(this);
        vitBtn.setOnClickListener(this);
        dexBtn.setOnClickListener(this);
        agiBtn.setOnClickListener(this);
        intBtn.setOnClickListener(this);
        lukBtn.setOnClickListener(this);
    }

    /**
     * Gates upgrades on the character's overall level being below 255; once it reaches 255 every
     * stat click shows the refusal dialog.
     */
    private boolean isNotMaxLevel() {
        return heroModel.getLevel() < 255 ? true : false;
    }

    /**
     * Cost is the named stat's current level times 100, e.g. DEX at 3 costs 300; an unrecognised
     * name costs 0.
     */
    private int costToUpgrade(String statName) {

        return statName.equals("str") ? (heroModel.getLevelStr() * 100) :
                statName.equals("vit") ? (heroModel.getLevelVit() * 100) :
                        statName.equals("dex") ? (heroModel.getLevelDex() * 100) :
                                statName.equals("agi") ? (heroModel.getLevelAgi() * 100) :
                                        statName.equals("int") ? (heroModel.getLevelInt() * 100) :
                                                statName.equals("luk") ? (heroModel.getLevelLuk() * 100) :
                                                        0;
    }

    /**
     * Deducts the same level × 100 that costToUpgrade reports, then raises the stat by one; e.g.
     * VIT 4 with exp 450 leaves exp 50 and VIT 5. It then checks class unlocks against the new
     * overall level, saves at once and refreshes the text views; the radar chart is not rebuilt
     * here.
     */
    private void upgradeStat(String statName) {
        if (statName.equals("str")) {
            int level = heroModel.getLevelStr();
            exp -= level * 100;
            level++;
            heroModel.setLevelStr(level);
        } else if (statName.equals("vit")) {
            int level = heroModel.getLevelVit();
            exp -= level * 100;
            level++;
            heroModel.setLevelVit(level);
        } else if (statName.equals("dex")) {
            int level = heroModel.getLevelDex();
            exp -= level * 100;
            level++;
            heroModel.setLevelDex(level);
        } else if (statName.equals("agi")) {
            int level = heroModel.getLevelAgi();
            exp -= level * 100;
            level++;
            heroModel.setLevelAgi(level);
        } else if (statName.equals("int")) {
            int level = heroModel.getLevelInt();
            exp -= level * 100;
            level++;
            heroModel.setLevelInt(level);
        } else if (statName.equals("luk")) {
            int level = heroModel.getLevelLuk();
            exp -= level * 100;
            level++;
            heroModel.setLevelLuk(level);
        }

        // Passes heroModel.getLevel(), the overall level after the stat change, not the upgraded
        // stat's own level.
        unlockClassByLevel(heroModel.getLevel());

        // Writing here means the store already holds the spent exp and new stat before onPause
        // writes it again.
        SaveData();
        updateUI();
    }

    /**
     * Shown for any refused upgrade, whether exp is too low or the level cap is reached.
     */
    private void showDialog() {
        mMaterialDialog = new MaterialDialog(getActivity())
                .setTitle(getString(R.string.dialog_oop))
                .setMessage(getString(R.string.dialog_expnotenough))
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }

    private void showDialogCongratulation(String msg) {
        mMaterialDialog = new MaterialDialog(getActivity())
                .setTitle(getString(R.string.dialog_congratulation))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }

    /**
     * Writes the current values into every text view; the six stat lines prefix a localized stat
     * name, and HP, ATK and the other derived values come straight from heroModel's getters.
     */
    private void updateUI() {
        jobText.setText(heroModel.getName());
        levelText.setText("Level " + String.valueOf(heroModel.getLevel()));
        moneyText.setText("Money " + String.valueOf(money));
        expText.setText("Exp " + String.valueOf(exp));
        strText.setText(getString(R.string.character_status_str) + " " + String.valueOf(heroModel.getLevelStr()));
        vitText.setText(getString(R.string.character_status_vit) + " " + String.valueOf(heroModel.getLevelVit()));
        dexText.setText(getString(R.string.character_status_dex) + " " + String.valueOf(heroModel.getLevelDex()));
        agiText.setText(getString(R.string.character_status_agi) + " " + String.valueOf(heroModel.getLevelAgi()));
        intText.setText(getString(R.string.character_status_int) + " " + String.valueOf(heroModel.getLevelInt()));
        lukText.setText(getString(R.string.character_status_luk) + " " + String.valueOf(heroModel.getLevelLuk()));

        hpText.setText(String.valueOf(heroModel.getMaxHp()));
        mpText.setText(String.valueOf(heroModel.getMaxMp()));
        atkText.setText(String.valueOf(heroModel.getAtk()));
        defText.setText(String.valueOf(heroModel.getDef()));
        matkText.setText(String.valueOf(heroModel.getMatk()));
        mdefText.setText(String.valueOf(heroModel.getMdef()));
        fleeText.setText(String.valueOf(heroModel.getFlee()));
        hitText.setText(String.valueOf(heroModel.getHit()));
        criText.setText(String.valueOf(heroModel.getCritical()));
    }

    @Override
    public void onResume() {
        // LoadData must come first because updateUI and setupChart both read heroModel, money and
        // exp. Reloading on every resume replaces the in-memory fields with whatever the store
        // holds.
        super.onResume();
        LoadData();
        updateUI();
        setupChart();
    }

    /**
     * Reads the character from the store; if opening or any read throws SnappydbException, the
     * catch resets to a Novice with all six stats at 1, no money or exp, and only Novice unlocked.
     */
    private void LoadData() {
        try {
            DB snappydb = DBFactory.open(getActivity());
            try {
                String JOB_NAME = snappydb.get("jobname");
                int STR = snappydb.getInt("strlevel");
                int VIT = snappydb.getInt("vitlevel");
                int DEX = snappydb.getInt("dexlevel");
                int AGI = snappydb.getInt("agilevel");
                int INT = snappydb.getInt("intlevel");
                int LUK = snappydb.getInt("luklevel");
                money = snappydb.getInt("money");
                exp = snappydb.getInt("exp");
                classUnlockArray = snappydb.getArray("classunlock", String.class);

                // The job name selects which model Util builds; the stored stat levels are then
                // applied to it.
                heroModel = Util.setHeroModel(JOB_NAME, getActivity());
                heroModel.setHeroStat(STR, VIT, DEX, AGI, INT, LUK);
            } finally {
                // Closed in finally so the store is released even when a read throws; the
                // exception still reaches the catch below.
                snappydb.close();
            }
        } catch (SnappydbException e) {
            // heroModel, money, exp and the unlock array are all reset together, so a failure
            // partway through the reads never leaves saved and default values mixed.
            heroModel = Util.setHeroModel(getString(R.string.classhero_novice), getActivity());
            heroModel.setHeroStat(1, 1, 1, 1, 1, 1);
            money = 0;
            exp = 0;
            classUnlockArray = new String[]{getString(R.string.classhero_novice)};
        }
        // Runs after both paths so the list matches what was just loaded or defaulted.
        convertClassArraysToList();
    }

    /**
     * Copies into a new ArrayList so unlockClassByLevel can add to it; with an empty array the
     * list is left as it was.
     */
    private void convertClassArraysToList() {
        if (classUnlockArray.length > 0) {
            classUnlockList = new ArrayList<>(Arrays.asList(classUnlockArray));
        }
    }

    /**
     * Turns the list back into the String[] form SnappyDB stores; an empty list leaves
     * classUnlockArray unchanged.
     */
    private void convertClassListToArrays() {
        if (classUnlockList.size() > 0) {
            classUnlockArray = new String[classUnlockList.size()];
            classUnlockArray = classUnlockList.toArray(classUnlockArray);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists on every pause so the character survives leaving the screen.
        SaveData();
    }

    /**
     * Writes every value LoadData reads, under the same keys; the list is converted first so
     * classes unlocked since loading are included in "classunlock".
     */
    private void SaveData() {
        convertClassListToArrays();

        try {
            DB snappydb = DBFactory.open(getActivity());

            snappydb.put("jobname", heroModel.getName());
            snappydb.putInt("strlevel", heroModel.getLevelStr());
            snappydb.putInt("vitlevel", heroModel.getLevelVit());
            snappydb.putInt("dexlevel", heroModel.getLevelDex());
            snappydb.putInt("agilevel", heroModel.getLevelAgi());
            snappydb.putInt("intlevel", heroModel.getLevelInt());
            snappydb.putInt("luklevel", heroModel.getLevelLuk());
            snappydb.putInt("money", money);
            snappydb.putInt("exp", exp);
            snappydb.put("classunlock", classUnlockArray);

            snappydb.close();
        } catch (SnappydbException e) {
        }
    }

    /**
     * Each branch applies the same rule: the upgrade goes through only when exp is strictly
     * greater than the cost and the level cap is not reached, otherwise the refusal dialog
     * appears. For STR at 3 (cost 300), exp 300 is refused and exp 301 is accepted, leaving 1.
     */
    @Override
    public void onClick(View v) {
        if (v == strBtn) {
            int requiredExp = costToUpgrade("str");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("str");
            } else
                showDialog();
        } else if (v == vitBtn) {
            int requiredExp = costToUpgrade("vit");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("vit");
            } else
                showDialog();
        } else if (v == dexBtn) {
            int requiredExp = costToUpgrade("dex");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("dex");
            } else
                showDialog();
        } else if (v == agiBtn) {
            int requiredExp = costToUpgrade("agi");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("agi");
            } else
                showDialog();
        } else if (v == intBtn) {
            int requiredExp = costToUpgrade("int");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("int");
            } else
                showDialog();
        } else if (v == lukBtn) {
            int requiredExp = costToUpgrade("luk");
            if (exp > requiredExp && isNotMaxLevel()) {
                upgradeStat("luk");
            } else
                showDialog();
        }
    }

    /**
     * Unlocks four classes only when the overall level is exactly 2, appending their
     * string-resource names to the list in this order and showing a congratulation dialog.
     */
    private void unlockClassByLevel(int level) {
        // The contains check stops a repeat add when another upgrade runs while the overall level
        // is still 2.
        if (level == 2 && !classUnlockList.contains("Swordman")) {
            classUnlockList.add(getString(R.string.classhero_swordman));
            classUnlockList.add(getString(R.string.classhero_thief));
            classUnlockList.add(getString(R.string.classhero_merchant));
            classUnlockList.add(getString(R.string.classhero_archer));

            String strFormat = getResources().getString(R.string.game_msg_unlockclass);
            // The unlock message format receives one argument: the four class names joined with
            // commas.
            String strMsg = String.format(strFormat, getString(R.string.classhero_swordman) + ", "
                    + getString(R.string.classhero_thief) + ", "
                    + getString(R.string.classhero_merchant) + ", "
                    + getString(R.string.classhero_archer));

            showDialogCongratulation(strMsg);
        }
    }
}
