/*
 * Creates the player's character from a name and three paired stat sliders, with a radar chart as
 * preview. Each slider sets one stat of its pair, clamped to 1–9, and gives the partner 10 minus
 * that value, so every pair adds up to 10. The create button checks the name, asks for
 * confirmation, then stores a new player record with id 0 in Realm and opens the main page. The
 * chart is rebuilt on resume and after every slider change, so it always shows the current stat
 * fields.
 */
package com.pelvonix.rpgsimulator.CreateCharacterPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvonix.rpgsimulator.CharacterPage.MyMarkerView;
import com.pelvonix.rpgsimulator.MainPageActivity;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RagnarokApplication;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class CreateCharacterActivity extends AppCompatActivity {

    //Tracker ga
    private Tracker mTracker;

    //Dialog
    private MaterialDialog mMaterialDialog;

    //Toolbar
    private Toolbar toolbar;

    //RadarChart
    private RadarChart mChart;
    /**
     * The label order here must match the x index of each entry in setData; for example, index 2
     * is LUK.
     */
    private String[] mParties = new String[]{"STR", "VIT", "LUK", "INT", "DEX", "AGI"};

    //input name
    private EditText inputName;
    private Button btnCreate;

    //Number of STATUS
    private TextView textStr, textVit, textLuk, textInt, textDex, textAgi;
    private SeekBar seekStrInt, seekVitDex, seekAgiLuk;
    /**
     * Every stat starts at 5, so each pair already adds up to 10 before any slider moves.
     */
    private int statStr = 5, statInt = 5, statVit = 5, statDex = 5, statAgi = 5, statLuk = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_character);

        // Obtain the shared Tracker instance.
        RagnarokApplication application = (RagnarokApplication) getApplication();
        mTracker = application.getDefaultTracker();

        initialWidget();

        toolbar.setTitle(getString(R.string.actionbar_text_createcharacter));
        setSupportActionBar(toolbar);

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        seekStrInt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer division turns progress into a stat. Progress 37 gives STR 3 and INT 7;
                // progress 95 gives 9 after the cap; progress 5 gives 0, which is raised to 1,
                // making INT 9.
                statStr = i / 10;

                if (statStr >= 9) {
                    statStr = 9;
                } else if (statStr <= 1) {
                    statStr = 1;
                }

                // The partner takes the rest of the 10 points, so STR and INT always add up to 10.
                statInt = 10 - statStr;

                textStr.setText(getString(R.string.character_status_str) + " " + statStr);
                textInt.setText(getString(R.string.character_status_int) + " " + statInt);
                // The chart is rebuilt on each change so its shape follows the slider while it is
                // dragged.
                setupChart();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekVitDex.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same mapping as the STR/INT slider: progress divided by 10, limited to 1–9.
                statVit = i / 10;

                if (statVit >= 9) {
                    statVit = 9;
                } else if (statVit <= 1) {
                    statVit = 1;
                }

                // DEX takes the rest of VIT's 10 points.
                statDex = 10 - statVit;

                textVit.setText(getString(R.string.character_status_vit) + " " + statVit);
                textDex.setText(getString(R.string.character_status_dex) + " " + statDex);
                setupChart();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekAgiLuk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same mapping as the other sliders, applied to AGI.
                statAgi = i / 10;

                if (statAgi >= 9) {
                    statAgi = 9;
                } else if (statAgi <= 1) {
                    statAgi = 1;
                }

                // LUK takes the rest of AGI's 10 points, so the pairs give 30 points in total.
                statLuk = 10 - statAgi;

                textAgi.setText(getString(R.string.character_status_agi) + " " + statAgi);
                textLuk.setText(getString(R.string.character_status_luk) + " " + statLuk);
                setupChart();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initialWidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mChart = (RadarChart) findViewById(R.id.create_cha_chart);
        inputName = (EditText) findViewById(R.id.create_cha_input_name);
        btnCreate = (Button) findViewById(R.id.create_cha_btn);

        textStr = (TextView) findViewById(R.id.create_cha_text_str);
        textInt = (TextView) findViewById(R.id.create_cha_text_int);
        textVit = (TextView) findViewById(R.id.create_cha_text_vit);
        textDex = (TextView) findViewById(R.id.create_cha_text_dex);
        textAgi = (TextView) findViewById(R.id.create_cha_text_agi);
        textLuk = (TextView) findViewById(R.id.create_cha_text_luk);

        seekStrInt = (SeekBar) findViewById(R.id.create_cha_seekbar_strint);
        seekVitDex = (SeekBar) findViewById(R.id.create_cha_seekbar_vitdex);
        seekAgiLuk = (SeekBar) findViewById(R.id.create_cha_seekbar_agiluk);
    }

    /**
     * Nothing is saved here; the character is only created from the confirm dialog's OK button.
     */
    private void submitForm() {
        if (!validateName()) {
            return;
        } else {
            showConfirmDialog();
        }
    }

    private boolean validateName() {
        // Rejects names that are empty or only whitespace. A name that passes is stored untrimmed,
        // so leading and trailing spaces are kept.
        if (inputName.getText().toString().trim().isEmpty() || inputName.getText().toString().length() == 0) {
            showErrorDialog();
            return false;
        }

        return true;
    }

    private void showErrorDialog(){
        // The dialog is kept in a field so its button listener can dismiss it; each call replaces
        // the earlier dialog.
        mMaterialDialog = new MaterialDialog(this)
                .setTitle(getString(R.string.dialog_oop))
                .setMessage(getString(R.string.dialog_error_createname))
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    private void showConfirmDialog(){
        mMaterialDialog = new MaterialDialog(this)
                .setTitle(getString(R.string.dialog_message))
                .setMessage(getString(R.string.dialog_confirm_createname))
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before createCharacter, because createCharacter
                        // finishes this activity.
                        mMaterialDialog.dismiss();
                        createCharacter();
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void createCharacter(){
        // The fixed starting values are base level 1, job level 0, and zero exp, job exp, stat
        // points and money. Only the name and the six stats come from the form.
        RealmPlayerDataModel playerData = new RealmPlayerDataModel();
        playerData.setName(inputName.getText().toString());
        playerData.setId(0);
        playerData.setExp(0);
        playerData.setJexp(0);
        playerData.setJobId(0);
        playerData.setLevelBase(1);
        playerData.setLevelJob(0);
        playerData.setStatPoint(0);
        playerData.setMoney(0);
        playerData.setStatStr(statStr);
        playerData.setStatVit(statVit);
        playerData.setStatDex(statDex);
        playerData.setStatAgi(statAgi);
        playerData.setStatInt(statInt);
        playerData.setStatLuk(statLuk);

        // copyToRealmOrUpdate writes the object, or updates the stored object that has the same
        // primary key, inside one transaction. The instance is closed afterwards.
        Realm realm = Realm.getInstance(getApplicationContext());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(playerData);
        realm.commitTransaction();
        realm.close();

        // The toast uses the name exactly as typed.
        Toast.makeText(getApplicationContext(), "Create Character "+inputName.getText().toString()+" Complete!", Toast.LENGTH_SHORT).show();

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Create Character")
                .build());

        goToGame();
    }

    private void goToGame(){
        // finish() removes this screen from the back stack, so Back from the main page does not
        // return here.
        Intent intent = new Intent(CreateCharacterActivity.this, MainPageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Styling is reapplied and a new marker view is created on each call, and then setData
     * replaces the chart data.
     */
    private void setupChart() {
        mChart.setDescription("");

        mChart.setWebLineWidth(1.5f);
        mChart.setWebLineWidthInner(0.75f);
        mChart.setWebAlpha(100);

        // create a custom MarkerView (extend MarkerView)
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mChart.setMarkerView(mv);

        setData();

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.white));

        YAxis yAxis = mChart.getYAxis();
        yAxis.setTextSize(9f);
        yAxis.setDrawLabels(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    public void setData() {

        // Gives six axis labels; i % mParties.length keeps the index inside the array.
        int cnt = 6;

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Each entry's x index selects its label in mParties, so entry 2 holds LUK.
        yVals1.add(new Entry(statStr, 0));
        yVals1.add(new Entry(statVit, 1));
        yVals1.add(new Entry(statLuk, 2));
        yVals1.add(new Entry(statInt, 3));
        yVals1.add(new Entry(statDex, 4));
        yVals1.add(new Entry(statAgi, 5));

        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        // A hidden set that is not drawn and cannot be highlighted, holding 9, the highest value a
        // slider allows.
        yVals2.add(new Entry(9, 0));
        yVals2.add(new Entry(9, 0));
        yVals2.add(new Entry(9, 0));
        yVals2.add(new Entry(9, 0));
        yVals2.add(new Entry(9, 0));
        yVals2.add(new Entry(9, 0));

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < cnt; i++)
            xVals.add(mParties[i % mParties.length]);

        RadarDataSet set1 = new RadarDataSet(yVals1, "Set 1");
        set1.setColor(ColorTemplate.COLORFUL_COLORS[0]);
        set1.setDrawFilled(true);
        set1.setLineWidth(1f);
        set1.setDrawValues(false);

        RadarDataSet set2 = new RadarDataSet(yVals2, "Set 2");
        set2.setColor(R.color.transparent);
        set2.setDrawFilled(false);
        set2.setLineWidth(0f);
        set2.setDrawValues(false);
        set2.setHighlightEnabled(false);
        set2.setVisible(false);

        List<RadarDataSet> dataSets = new ArrayList<RadarDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);

        RadarData data = new RadarData(xVals, dataSets);
        data.setValueTextSize(8f);
        data.setValueTextColor(getResources().getColor(R.color.white));

        mChart.setData(data);

        // invalidate makes the chart redraw with the new data.
        mChart.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Draws the chart with the current stat fields, which are all 5 on first open, before any
        // slider has moved.
        setupChart();

        // Send a screen view.
        mTracker.setScreenName("CreateCharacter Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
