/*
 * Runs an automatic fight screen: a Timer ticks once a second and posts updateBattleLog to the UI
 * thread, which steps a small state machine held in gamestatus through spawning a monster, the
 * hero's attack, the monster's attack, the reward and death. Hero stats and potion settings are
 * read from SnappyDB in onCreate, with a novice whose stats are all 1 as the fallback, and the
 * area id from the intent picks each foe's table in monsterLevel. Exp and money collect in fields
 * and are added to the stored totals by prepareToBack, which runs on death or on the back key and
 * closes the screen. The timer lives only between onResume and onPause, so the fight halts while
 * the screen is hidden.
 */
package com.pelvonix.rpgsimulator.BattlePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.pelvonix.rpgsimulator.Model.CharacterModel;
import com.pelvonix.rpgsimulator.Model.MonsterModel;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.Utility.Util;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BattleActivity extends AppCompatActivity {
    private ScrollView scrollView;
    private TextView battleLogText,enemyName,expText,moneyText,jobText;
    private RoundCornerProgressBar progressHero,progressEnemy;
    /**
     * Rebuilt together with timer in every onResume, because a TimerTask can be scheduled only
     * once.
     */
    MyTimerTask myTimerTask;
    Timer timer;
    /**
     * Overwritten in onCreate from the "areaid" extra; monsterLevel knows tables for 1 to 3 and
     * treats any other value like the default Red Slime.
     */
    private int areaId=1;
    /**
     * Money and exp earned in this visit only; prepareToBack adds them to the stored totals.
     */
    private int money=0;
    private int exp=0;
    private int potionCount=0;
    private int potionLevel=0;
    /**
     * HP percentage threshold below which potionCheck drinks a potion, read from the "potionbelow"
     * key.
     */
    private int usePotionBelow=0;
    private int skill1CoolDown=0;
    /**
     * Battle step for the next tick: 0 spawn, 1 hero turn, 2 monster turn, 3 reward, 4 death
     * message, 5 stop and leave.
     */
    private int gamestatus = 0;
    /**
     * Cap on kept log lines; addBattleLog drops the oldest beyond this.
     */
    private int logSize = 30;
    private ArrayList<String> battleLogList = new ArrayList<String>();
    private CharacterModel heroModel;
    private MonsterModel monsterModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle);
        scrollView =(ScrollView) findViewById(R.id.battle_scroll);
        battleLogText =(TextView)findViewById(R.id.battle_log_text);
        progressHero=(RoundCornerProgressBar)findViewById(R.id.battle_hero_hp);
        expText = (TextView)findViewById(R.id.battle_hero_exp);
        jobText= (TextView)findViewById(R.id.battle_hero_job) ;
        moneyText = (TextView)findViewById(R.id.battle_hero_money);
        progressEnemy=(RoundCornerProgressBar)findViewById(R.id.battle_enemy_hp);
        enemyName =(TextView)findViewById(R.id.battle_enemy_name);

        areaId = getIntent().getExtras().getInt("areaid");
        Log.d("beginlevel","Level "+areaId);

        // Any SnappyDB failure, such as a missing key, lands in the catch below; potion fields
        // keep whatever was read before the failure, or 0.
        try {
            DB snappydb = DBFactory.open(getApplicationContext());
            try {
                //Getting Data
                final String JOB_NAME=snappydb.get("jobname");
                int STR = snappydb.getInt("strlevel");
                int VIT = snappydb.getInt("vitlevel");
                int DEX = snappydb.getInt("dexlevel");
                int AGI = snappydb.getInt("agilevel");
                int INT = snappydb.getInt("intlevel");
                int LUK = snappydb.getInt("luklevel");
                heroModel = Util.setHeroModel(JOB_NAME,getApplicationContext());
                heroModel.setHeroStat(STR,VIT,DEX,AGI,INT,LUK);
                potionCount=snappydb.getInt("potioncount");
                potionLevel=snappydb.getInt("potionlevel");
                usePotionBelow=snappydb.getInt("potionbelow");
            } finally {
                // Closed in finally so the store is released even when a get throws.
                snappydb.close();
            }
        } catch (SnappydbException e) {
            // Nothing saved yet: fight as the fresh novice the character page starts with.
            if (heroModel == null) {
                heroModel = Util.setHeroModel(getString(R.string.classhero_novice), getApplicationContext());
                heroModel.setHeroStat(1, 1, 1, 1, 1, 1);
            }
        }

        jobText.setText(heroModel.getName());
        expText.setText("Exp "+exp);
        moneyText.setText("Money "+money);
        // Bars are driven with percentages elsewhere, so 100 shows a full bar.
        progressHero.setProgress(100);


    }




    /**
     * Called once per timer tick on the UI thread; each call does one step and sets gamestatus for
     * the next, so a round of hero and monster attacks takes two seconds.
     */
    private void updateBattleLog(){
        switch (gamestatus){
            case 0:
                Log.d("BattleLog","Battle!!!!");
                addBattleLog("Battle!!!!");
                monsterModel = monsterLevel();
                enemyName.setText(monsterModel.getName());
                progressEnemy.setProgress(100);
                gamestatus++;
                break;
            case 1:
                //Check Potion
                potionCheck();

                // heroPhysicDamage is called three times here but depends only on the two models'
                // stats, so the subtracted and logged values match. For example atk 20 against def
                // 8 gives 12, taking 27 HP to 15.
                if(heroHit(heroModel,monsterModel)) {
                    int enermyHP=monsterModel.getHp();
                    enermyHP -= heroPhysicDamage(heroModel, monsterModel);
                    monsterModel.setHp(enermyHP);
                    Log.d("BattleLog","You attack "+monsterModel.getName()+ " - DMG:"+heroPhysicDamage(heroModel, monsterModel));
                    addBattleLog("<font color=#00B0FF>You attack " + monsterModel.getName() + " - DMG:" + heroPhysicDamage(heroModel, monsterModel) + "</font>");
                    // The float multiply avoids integer division; 15 of 27 HP shows as about 55.5
                    // percent.
                    progressEnemy.setProgress(monsterModel.getHp()*100.0F/monsterModel.getMaxhp());

                }
                else{
                    Log.d("BattleLog","You attack "+monsterModel.getName()+ " - DMG:"+"Miss!!!");
                    addBattleLog("You attack "+monsterModel.getName()+ " - DMG:"+"Miss!!!");
                }
                // HP may drop below zero, so the test is greater than zero rather than equal to
                // it.
                if(monsterModel.getHp()>0){
                    gamestatus++;
                }
                else{
                    // A kill skips the monster's turn and goes straight to the reward step.
                    gamestatus=3;
                }
                break;
            case 2:
                if(enemyHit(monsterModel,heroModel)){
                    int heroHP=heroModel.getCurrentHp();
                    heroHP -= enemyPhysicDamage(monsterModel,heroModel);
                    heroModel.setHpCurrent(heroHP);
                    Log.d("BattleLog",monsterModel.getName()+" attack you - DMG:"+enemyPhysicDamage(monsterModel,heroModel));
                    addBattleLog("<font color=#FF2222>"+monsterModel.getName()+" attack you - DMG:"+enemyPhysicDamage(monsterModel,heroModel)+"</font>");
                    progressHero.setProgress(heroModel.getCurrentHp()*100.0F/heroModel.getMaxHp());

                }
                else{
                    Log.d("BattleLog",monsterModel.getName()+" attack you - DMG:Miss!!!");
                    addBattleLog(monsterModel.getName()+" attack you - DMG:Miss!!!");
                }
                if(heroModel.getCurrentHp()>0){
                    gamestatus=1;
                }
                else{
                    gamestatus=4;
                }
                break;
            case 3:
                // Rewards only add to the fields here; nothing is saved until prepareToBack.
                exp+=monsterModel.getExp();
                money+=monsterModel.getMoney();
                expText.setText("EXP: "+exp);
                moneyText.setText("Money:"+money);
                addBattleLog("Target Die.You gain "+monsterModel.getExp()+" Exp. You got money "+monsterModel.getMoney()+".");
                // Back to step 0, so the next tick spawns a fresh monster and fights chain until
                // the hero dies or the user leaves.
                gamestatus=0;
                break;
            case 4:
                addBattleLog("You dead.");
                gamestatus++;
                break;
            case 5:
                // Nulling the timer keeps onPause, which runs when finish closes the screen, from
                // cancelling it twice.
                if(timer!=null) {
                    timer.cancel();
                    timer = null;
                }
                prepareToBack();
                break;
            default:
                break;
        }

    }

    private void potionCheck() {
        // With no potions left, or with the stored threshold not above the hero's current
        // percentage, nothing happens.
        if(potionCount>0 && heroModel.getPercentCurrentHp()<usePotionBelow) {
            potionCount--;
            heroModel.gainHpCurrent(potionEffect());
            // potionEffect depends only on potionLevel, so this second call reports the same
            // amount that was healed.
            addBattleLog("<font color=#22FF22> You use potion gain "+potionEffect()+" Hp</font>");
            progressHero.setProgress(heroModel.getCurrentHp() * 100.0F / heroModel.getMaxHp());
        }
    }

    /**
     * Maps potionLevel 0 to 4 onto 25, 45, 105, 175 and 325 HP; any other level keeps the starting
     * value of 15. Level 2, for example, heals 105.
     */
    private int potionEffect() {
        int heal = 15;
        switch (potionLevel){
            case 0:
                heal = 25;
                break;
            case 1:
                heal=45;
                break;
            case 2:
                heal = 105;
                break;
            case 3:
                heal = 175;
                break;
            case 4:
                heal = 325;
                break;
        }
        return heal;
    }

    /**
     * For a Novice, fires whenever skill1CoolDown is a multiple of 5, including 0, adding 80 HP
     * through setHpCurrent and resetting the counter to 0.
     */
    private void skill1Check() {
        String jobName = heroModel.getName();
        if(jobName.equals("Novice")){
            if(skill1CoolDown%5==0){
                int heroHP=heroModel.getCurrentHp();
                heroHP +=80;
                heroModel.setHpCurrent(heroHP);
                addBattleLog("<font color=#22FF22> You use First Aid!!</font>");
                progressHero.setProgress(heroModel.getCurrentHp() * 100.0F / heroModel.getMaxHp());
                skill1CoolDown=0;
            }
        }
        else if(jobName.equals("Developer")){
        }

    }

    /**
     * Adds this visit's money and exp to the stored totals, writes the potion settings back and
     * closes the screen; a store error is ignored and finish still runs.
     */
    private void prepareToBack(){
        //Save battle results and leave
        DB snappydb = null;
        try {
            snappydb = DBFactory.open(getApplicationContext());
            try {
                // Battle earnings are added on top of the stored totals rather than replacing them.
                // The potion count is written back because potions used in battle decrement it.
                // Totals not saved yet count as 0.
                int currentMoney=snappydb.exists("money") ? snappydb.getInt("money") : 0;
                int currentExp=snappydb.exists("exp") ? snappydb.getInt("exp") : 0;
                currentMoney+=money;
                currentExp+=exp;
                snappydb.putInt("money",currentMoney);
                snappydb.putInt("exp",currentExp);
                // Potions drunk in battle lowered potionCount, so the stored count must be
                // overwritten.
                snappydb.putInt("potioncount",potionCount);
                snappydb.putInt("potionlevel",potionLevel);
                snappydb.putInt("potionbelow",usePotionBelow);
            } finally {
                snappydb.close();
            }
        } catch (SnappydbException e) {
        }
        finish();
    }

    /**
     * Rolls 0 to 99 and picks by descending thresholds. In area 1 a roll of 0 to 30 gives Red
     * Slime at 31 percent and 91 to 99 Violet Slime at 9 percent; areas 2 and 3 give 41 percent to
     * their last entry and 4 percent to their rarest.
     */
    private MonsterModel monsterLevel() {
        MonsterModel monster=null;
        //Random value in 0-99
        int monsterBorn = randomMinMax(0,100);
        switch (areaId){
            case 1:
                if(monsterBorn>90){ //91-99
                    monster = new MonsterModel("Violet Slime",10,81,60,114,20,7,1,1,20,20,0);
                }
                else if(monsterBorn>80){ //81-90
                    monster = new MonsterModel("Indigo Slime",8,62,25,89,12,7,1,1,25,10,0);
                }
                else if(monsterBorn>70){ //71-80
                    monster = new MonsterModel("Blue Slime",7,54,20,75,5,25,1,1,20,10,0);
                }
                else if(monsterBorn>60){ //61-70
                    monster = new MonsterModel("Green Slime",6,54,21,72,12,24,1,1,15,10,0);
                }
                else if(monsterBorn>50){ //51-60

                    monster = new MonsterModel("Yellow Slime",3,36,8,55,11,18,1,1,5,5,0);
                }
                else if(monsterBorn>30){ //31-50
                    monster = new MonsterModel("Orange Slime",2,27,6,45,10,6,1,1,10,5,0);
                }
                else{ //0-30
                    monster = new MonsterModel("Red Slime",1,27,3,60,8,2,1,1,10,5,0);
                }
                break;
            case 2:
                if(monsterBorn>95){ //96-99
                    monster = new MonsterModel("Tiger Bear",15,245,250,925,44,16,1,1,35,50,0);
                }
                else if(monsterBorn>60){ //61-95
                    monster = new MonsterModel("Spider Bear",14,108,40,153,33,16,1,1,32,16,3);
                }
                else if(monsterBorn>40){ //41-60
                    monster = new MonsterModel("Buffalo Bear",14,90,34,180,19,22,1,1,25,41,0);
                }
                else { //0-40
                    monster = new MonsterModel("Fox Bear",15,99,32,185,19,16,1,1,35,70,2);
                }
                break;
            case 3:
                if(monsterBorn>95){ //96-99
                    monster = new MonsterModel("King Desert Bug",29,180,100,591,81,40,1,1,70,65,6);
                }
                else if(monsterBorn>80){ //81-95
                    monster = new MonsterModel("Desert Bug",23,144,82,468,66,38,1,1,60,45,3);
                }
                else if(monsterBorn>60){ //61-80
                    monster = new MonsterModel("Red Lizard",22,135,75,420,72,23,1,1,48,60,3);
                }
                else if(monsterBorn>40){ //41-60
                    monster = new MonsterModel("Cactusa",17,117,43,234,38,20,1,1,55,30,0);
                }
                else { //0-40
                    monster = new MonsterModel("Scorpion",14,108,40,153,33,16,1,1,52,36,3);
                }
                break;
            default:
                // Same monster as the commonest entry of area 1, so unknown area ids still get a
                // fight.
                monster = new MonsterModel("Red Slime",1,27,3,60,8,2,1,1,10,5,0);
                break;

        }
        
        // Every branch assigns monster, so this never returns null.
        return monster;

    }
    /**
     * Keeps at most logSize entries by dropping the oldest, then rebuilds the whole view from the
     * list so the font colour tags render through Html.fromHtml.
     */
    private void addBattleLog(String battleLog){
        if(battleLogList.size()<logSize)
            battleLogList.add(battleLog);
        else {
            battleLogList.remove(0);
            battleLogList.add(battleLog);
        }
        //Update UI
        String tempLog="";
        for(int i=0;i<battleLogList.size();i++){
            tempLog+=battleLogList.get(i)+"<br>";
        }
        battleLogText.setText(Html.fromHtml(tempLog));
        //Auto Scroll
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled Timer cannot be reused, so a new one is made each time.
        if(timer!=null)
            timer.cancel();
        //Start timer updating battle stuff
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // First tick after one second, then one every second on the Timer's own thread.
        timer.schedule(myTimerTask, 1000, 1000);

    }


    @Override
    protected void onPause() {
        // Stopping here freezes the fight while hidden; gamestatus and both models keep their
        // values, so onResume carries on from the same step.
        super.onPause();
        if(timer!=null) {
            timer.cancel();
            timer=null;
        }


    }



    class MyTimerTask extends TimerTask{
        @Override
        public void run(){
            // Timer tasks run off the main thread, and updateBattleLog touches views, so it is
            // handed to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Update Battle Log per second
                    updateBattleLog();
                }
            });
        }
    }
    /**
     * Attack minus defence, floored at 1 so every hit does damage; atk 10 against def 27 gives
     * -17, which becomes 1.
     */
    private int heroPhysicDamage(CharacterModel attacker,MonsterModel defender){
        float damage =attacker.getAtk()-defender.getDef();
        if(damage<1)damage=1;
        return (int)damage;
    }
    private int enemyPhysicDamage(MonsterModel attacker,CharacterModel defender){
        float damage =attacker.getAtk()-defender.getDef();
        if(damage<1)damage=1;
        return (int)damage;
    }
    /**
     * Returns min up to max minus 1; max must exceed min or nextInt throws
     * IllegalArgumentException.
     */
    private int randomMinMax(int min,int max){
        Random r = new Random();
        return r.nextInt(max-min)+min;
    }
    private boolean heroHit(CharacterModel attacker,MonsterModel defender){
        //DEF+Flee
        boolean hit = false;
        // Dodge chance in percent, computed in the getters' own type before being stored as a
        // float, then clamped to 5 to 100. With flee 3 and hit 1, 300 over 81 is below 5, so dodge
        // becomes 5.
        float dodge = defender.getFlee()*100/(attacker.getHit()+80);
        if(dodge<5)
            dodge=5;
        else if(dodge>100)
            dodge=100;
        int rand = randomMinMax(0,10000);
        Log.d("HeroHit","Ran "+rand+" Dodge "+dodge);
        // rand/100 is an integer from 0 to 99, so dodge 5 hits on 6 to 99, that is 94 percent, and
        // dodge 100 never hits.
        if(rand/100>dodge)
            hit=true;
        return hit;
    }
    private boolean enemyHit(MonsterModel attacker,CharacterModel defender){
        //DEF+Flee
        boolean hit = false;
        // Same formula as heroHit with the roles swapped: the hero's flee against the monster's
        // hit.
        float dodge = defender.getFlee()*100/(attacker.getHit()+80);
        if(dodge<5)
            dodge=5;
        else if(dodge>100)
            dodge=100;
        int rand = randomMinMax(0,10000);
        Log.d("EnemyHit","Ran "+rand+" Dodge "+dodge);
        if(rand/100>dodge)
            hit=true;
        return hit;
    }
    @Override
    public void onBackPressed() {
        // Saves this visit's earnings before the default back handling closes the screen.
        prepareToBack();
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        battleLogList.clear();
    }

}
