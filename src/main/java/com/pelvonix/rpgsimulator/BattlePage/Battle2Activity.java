/*
 * Runs an automatic battle on one map, one step per second, and saves the player's progress when
 * it ends. onCreate loads the player record and the map id; onResume parses the map's "id:weight"
 * monster rate into parallel arrays and starts a Timer whose task posts updateBattleLog onto the
 * UI thread. updateBattleLog is a state machine on gamestatus: pick a weighted random monster,
 * alternate hero and monster attacks until one side's HP reaches zero, then award experience and
 * start over, or report death and leave. Leaving, by death or by Back, goes through prepareToBack,
 * which reports the kill count, writes level, experience and stat points in a Realm transaction
 * and finishes.
 */
package com.pelvonix.rpgsimulator.BattlePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvonix.rpgsimulator.Model.MonsterModel;
import com.pelvonix.rpgsimulator.Model.PlayerModel.PlayerModel;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RagnarokApplication;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmMonsterDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;
import com.pelvonix.rpgsimulator.Utility.Util;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Battle2Activity extends AppCompatActivity {

    Realm realm;
    private Tracker mTracker;

    RealmPlayerDataModel playerDataModel;
    PlayerModel playerModel;
    MonsterModel monsterModel;

    Timer timerPlayer;
    PlayerTimerTask playerTimerTask;
    /**
     * Used as both the first delay and the period of the battle timer, so each state step takes
     * one second.
     */
    int playerDelay = 1000; //1 Sec.

    /**
     * Parallel arrays filled in onResume: monsterList[i] is a monster id and monsterAmount[i] its
     * weight for RandomWithWeight.
     */
    private int[] monsterList;
    private int[] monsterAmount;

    RealmResults<RealmMapDataModel> resultMap;

    private int mapId = 0;
    String monsterRate = "";

    private int gamestatus = 0; //0 = match, 1 = player attack, 2 = monster attack, 3 = player win, 4 = player lose, 5 = return to town
    /**
     * Cap on entries in the on-screen log; the oldest line drops off first.
     */
    private int logSize = 30;
    private ArrayList<String> battleLogList = new ArrayList<>();

    private TextView battleLogText, nameText, levelText, expText, enemyName;
    private ScrollView scrollView;

    private RoundCornerProgressBar progressHero, progressEnemy;

    /**
     * Kills during this visit, counted in state 3 and sent as the event value when leaving.
     */
    private int MONSTER_COUNT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle2);
        initialWidget();

        mapId = getIntent().getExtras().getInt("mapid");

        realm = Realm.getInstance(this);
        // The player is the record with id 0; PlayerModel wraps it and carries the battle values
        // that prepareToBack writes back.
        playerDataModel = realm.where(RealmPlayerDataModel.class)
                .equalTo("id", 0).findFirst();
        playerModel = new PlayerModel(playerDataModel, this);

        // Obtain the shared Tracker instance.
        RagnarokApplication application = (RagnarokApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    private void initialWidget() {
        scrollView = (ScrollView) findViewById(R.id.battle_scroll);
        battleLogText = (TextView) findViewById(R.id.battle_log_text);
        progressHero = (RoundCornerProgressBar) findViewById(R.id.battle_hero_hp);

        nameText = (TextView) findViewById(R.id.battle_hero_name);
        levelText = (TextView) findViewById(R.id.battle_hero_lv);
        expText = (TextView) findViewById(R.id.battle_hero_exp);

        progressEnemy = (RoundCornerProgressBar) findViewById(R.id.battle_monster_hp);
        enemyName = (TextView) findViewById(R.id.battle_monster_name);

    }

    @Override
    protected void onResume() {
        super.onResume();

        RealmQuery<RealmMapDataModel> queryMap =
                realm.where(RealmMapDataModel.class);
        // Re-read on each resume; the arrays are rebuilt only when exactly one map matches.
        resultMap = queryMap.equalTo("id", mapId).findAll();
        if (resultMap.size() == 1) {
            //split monster rate to usable
            monsterRate = resultMap.get(0).getMonsterRate();
            // Each entry is "monsterId:weight"; for example "5:3,7:1" gives monsterList {5,7} and
            // monsterAmount {3,1}. An entry without ":" or with a non-number throws here.
            String[] tempMonsterList = monsterRate.split(",");
            monsterList = new int[tempMonsterList.length];
            monsterAmount = new int[tempMonsterList.length];

            for (int i = 0; i < tempMonsterList.length; i++) {
                String[] tempRate = tempMonsterList[i].split(":");
                monsterList[i] = Integer.valueOf(tempRate[0]);
                monsterAmount[i] = Integer.valueOf(tempRate[1]);
            }//End for
        }

        //Update Player Status
        updateUI();

        // Cancelling an earlier timer first keeps a single task driving gamestatus; two would run
        // two steps per second.
        if (timerPlayer != null)
            timerPlayer.cancel();
        timerPlayer = new Timer();
        playerTimerTask = new PlayerTimerTask();
        timerPlayer.schedule(playerTimerTask, playerDelay, playerDelay);
    }

    private void updateUI() {
        nameText.setText(playerDataModel.getName());
        levelText.setText("Lv. " + playerModel.getLEVEL());
        expText.setText("Exp. " + playerModel.getEXP_CURRENT() + "(" +
                String.format("%.02f", playerModel.expProgress()) + "%)");
    }

    @Override
    protected void onPause() {
        // Stopping the timer pauses the battle; gamestatus is kept, so the next onResume continues
        // from the same step.
        super.onPause();
        if (timerPlayer != null) {
            timerPlayer.cancel();
            timerPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("App")
                .setAction("Press Back on Battle")
                .build());
        // Saves and finishes before the default Back handling, so progress is kept when the player
        // leaves mid-fight.
        prepareToBack();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        battleLogList.clear();
        // Kept open until here: onResume, the battle and the save all query through it.
        realm.close();
    }

    /**
     * Each timer tick runs one step chosen by gamestatus and sets the state for the next tick.
     */
    private void updateBattleLog(String whoTurn) {

        switch (gamestatus) {
            case 0: {
//first we find a monster
                monsterModel = monsterLevel();
                enemyName.setText(monsterModel.getName());
                enemyName.setVisibility(View.VISIBLE);
                progressEnemy.setProgress(100f);
                progressEnemy.setVisibility(View.VISIBLE);
                addBattleLog("<font color=#00E676>You found " + monsterModel.getName() + "</font>");
                gamestatus++;
            }
            break;

            case 1: {//Status player's attack

                if (heroHit(playerModel, monsterModel)) {
                    int enermyHP = monsterModel.getHp();
                    enermyHP -= heroPhysicDamage(playerModel, monsterModel);
                    monsterModel.setHp(enermyHP);

                    addBattleLog("<font color=#00B0FF>You attack " + monsterModel.getName() + " - DMG:" + heroPhysicDamage(playerModel, monsterModel) + "</font>");
                    // Bars take a percentage: 30 of 120 HP shows as 25.
                    progressEnemy.setProgress(monsterModel.getHp() * 100f / monsterModel.getMaxhp());
                } else
                    addBattleLog("You attack " + monsterModel.getName() + " - DMG:Miss!!!");

                // HP at or below zero makes the next tick the win step (state 3); otherwise the
                // monster strikes next.
                if (monsterModel.getHp() > 0)
                    gamestatus++;
                else
                    gamestatus = 3;
            }
            break;

            case 2: {

                if (enemyHit(monsterModel, playerModel)) {
                    int heroHP = playerModel.getHP_CURRENT();
                    heroHP -= enemyPhysicDamage(monsterModel, playerModel);
                    playerModel.setHP_CURRENT(heroHP);

                    addBattleLog("<font color=#FF2222>" + monsterModel.getName() + " attack you - DMG:" + enemyPhysicDamage(monsterModel, playerModel) + "</font>");
                    progressHero.setProgress(playerModel.getHP_CURRENT() * 100f / playerModel.getHP_MAX());
                } else
                    addBattleLog(monsterModel.getName() + " attack you - DMG:Miss!!!");

                // State 0 restores no hero HP, so damage carries into the next fight; at zero or
                // below the next tick is the death step (state 4).
                if (playerModel.getHP_CURRENT() > 0)
                    gamestatus = 1;
                else
                    gamestatus = 4;
            }
            break;

            case 3: {
                MONSTER_COUNT++;

                // Experience is scaled by a percent rate in integer arithmetic: 45 with a rate of
                // 150 gives 6750 / 100 = 67.
                int exp = monsterModel.getExp() * Util.base_exp_rate / 100;
                // When gainExp returns true the hero bar is redrawn from the current HP.
                if (playerModel.gainExp(exp))
                    progressHero.setProgress(playerModel.getHP_CURRENT() * 100f / playerModel.getHP_MAX());
                expText.setText("Exp. " + playerModel.getEXP_CURRENT() + "(" +
                        String.format("%.02f", playerModel.expProgress()) + "%)");

                addBattleLog("Target Die.You gain " + exp + " Exp.");
                addBattleLog("");
                updateUI();
                gamestatus = 0;
            }
            break;

            case 4: {
                addBattleLog("You dead.");
                // Moves to state 5, so the death line stays on screen for one tick before leaving.
                gamestatus++;
            }
            break;

            case 5: {
                // The timer is stopped before saving so no further steps are scheduled.
                if (timerPlayer != null) {
                    timerPlayer.cancel();
                    timerPlayer = null;
                }

                prepareToBack();
            }
            break;
        }


    }

    /**
     * Called from state 5 and from onBackPressed; playerDataModel came from a Realm query, so its
     * setters must run inside the transaction.
     */
    private void prepareToBack() {
        //send value
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Battle")
                .setAction("Monster")
                .setLabel("Count")
                .setValue(MONSTER_COUNT)
                .build());

        //save status
        realm.beginTransaction();
        playerDataModel.setLevelBase(playerModel.getLEVEL());
        playerDataModel.setExp(playerModel.getEXP_CURRENT());
        playerDataModel.setStatPoint(playerModel.getSTAT_POINT());
        realm.commitTransaction();
        finish();
    }

    private MonsterModel monsterLevel() {

        RealmQuery<RealmMonsterDataModel> queryMonster =
                realm.where(RealmMonsterDataModel.class);
        RealmResults<RealmMonsterDataModel> resultMonster = queryMonster
                .equalTo("id", monsterList[RandomWithWeight()]).findAll();
        return new MonsterModel(resultMonster.get(0));
    }

    /**
     * Draws a point in [0, total weight) and walks the weights, subtracting each until the point
     * is used up. With weights {3,1}: 2.5 - 3 = -0.5 picks index 0; 3.2 - 3 = 0.2, then 0.2 - 1 =
     * -0.8 picks index 1. Each index is thus chosen in proportion to its weight; -1 stays only
     * when there are no weights.
     */
    private int RandomWithWeight() {
        int totalWeight = 0;
        for (int i = 0; i < monsterAmount.length; i++)
            totalWeight += monsterAmount[i];

        int randomIndex = -1;
        double random = Math.random() * totalWeight;
        for (int i = 0; i < monsterAmount.length; ++i) {
            random -= monsterAmount[i];
            if (random <= 0.0d) {
                randomIndex = i;
                break;
            }
        }
        return randomIndex;
    }

    private int randomMinMax(int min, int max) {
        Random r = new Random();
        // The result lies in [min, max); max must exceed min or nextInt throws.
        return r.nextInt(max - min) + min;
    }

    //random for hit or miss
    private boolean heroHit(PlayerModel attacker, MonsterModel defender) {
        // The clamped value is a miss percentage: rand / 100 below is an integer from 0 to 99, and
        // the attack lands when it is above dodge. At dodge 20 the values 21 to 99 hit, 79 of 100;
        // at the 5 floor 94 of 100 hit, and at the 100 ceiling none do.
        float dodge = defender.getHit() * 100 / (attacker.getHIT_RATE() + 80); //80 is hit baseline

        if (dodge < 5f)
            dodge = 5f;//Normal hit rate at least 5% (excel = 95%)
        else if (dodge > 100f)
            dodge = 100f;//Normal hit rate at most 100%

        int rand = randomMinMax(0, 10000);
        return (rand / 100) > dodge; //return true means hit the target
    }

    private boolean enemyHit(MonsterModel attacker, PlayerModel defender) {
        // Same rule as heroHit, with the player's FLEE_RATE over the monster's getFlee plus 80.
        float dodge = defender.getFLEE_RATE() * 100 / (attacker.getFlee() + 80); //80 is hit baseline

        if (dodge < 5f)
            dodge = 5f;//Normal hit rate at least 5% (excel = 95%)
        else if (dodge > 100f)
            dodge = 100f;//Normal hit rate at most 100%

        int rand = randomMinMax(0, 10000);
        return (rand / 100) > dodge; //return true means hit the target
    }

    private int heroPhysicDamage(PlayerModel attacker, MonsterModel defender) {
        // Attack minus defence, never below 1, so every landed hit takes at least 1 HP.
        float damage = attacker.getATK_BASE() - defender.getDef();
        if (damage < 1) damage = 1;
        return (int) (damage);
    }

    private int enemyPhysicDamage(MonsterModel attacker, PlayerModel defender) {
        float damage = attacker.getAtk() - defender.getDEF_SOFT();
        if (damage < 1) damage = 1;
        return (int) (damage);
    }

    private void addBattleLog(String battleLog) {
        // Keeps at most logSize entries by dropping the oldest, then rebuilds the whole text as
        // HTML joined by <br> so the colour tags in entries render.
        if (battleLogList.size() < logSize)
            battleLogList.add(battleLog);
        else {
            battleLogList.remove(0);
            battleLogList.add(battleLog);
        }

//update battle log
        String tempLog = "";
        for (int i = 0; i < battleLogList.size(); i++) {
            tempLog = tempLog + battleLogList.get(i) + "<br>";
        }
        battleLogText.setText(Html.fromHtml(tempLog));

        // Posted so the scroll runs after the new text has been laid out; scrolling at once could
        // stop short of the last line.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    class PlayerTimerTask extends TimerTask {

        @Override
        public void run() {
            // Each step touches views and the Realm instance opened on the UI thread, so it must
            // run there rather than on the timer's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateBattleLog("player");
                }
            });
        }

    }

}
