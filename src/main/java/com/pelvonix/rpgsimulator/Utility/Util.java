/*
 * Groups static game helpers: rate values set once when the class loads, a lookup that builds a
 * character model from a job name, a job name lookup by number, and a table of experience needed
 * per level. The private constructor leaves only the static members for use. Job names are
 * compared with string resources read through the given Context, so a name matches only if it
 * equals the resource text exactly.
 */
package com.pelvonix.rpgsimulator.Utility;

import android.content.Context;

import com.pelvonix.rpgsimulator.Model.CharacterModel;
import com.pelvonix.rpgsimulator.Model.JobModel.ArcherModel;
import com.pelvonix.rpgsimulator.Model.JobModel.MerchantModel;
import com.pelvonix.rpgsimulator.Model.JobModel.NoviceModel;
import com.pelvonix.rpgsimulator.Model.JobModel.SwordManModel;
import com.pelvonix.rpgsimulator.Model.JobModel.ThiefModel;
import com.pelvonix.rpgsimulator.R;

public class Util {

    private static Util instance = null;

    /**
     * These rates are public and not final, so any code can change them after the static block has
     * set them.
     */
    public static int base_exp_rate;
    public static int job_exp_rate;
    public static int item_rate_common;
    public static int item_rate_common_boss;

    static {
        base_exp_rate = 200;
        job_exp_rate = 100;
        item_rate_common = 100;
        item_rate_common_boss = 100;
    }

    private Util() {
        // Exist to defeat instantiation.
    }

    /**
     * Tries the class name resources in a fixed order and builds the model of the first one equal
     * to job, passing that resource text as the name. A null job throws NullPointerException at
     * the first equals call.
     */
    public static CharacterModel setHeroModel(String job, Context mContext) {

        CharacterModel heroModel;

        if(job.equals(mContext.getString(R.string.classhero_novice))){
            heroModel = new NoviceModel(mContext.getString(R.string.classhero_novice));

        } else if (job.equals(mContext.getString(R.string.classhero_swordman))){
            heroModel = new SwordManModel(mContext.getString(R.string.classhero_swordman));
        } else if (job.equals(mContext.getString(R.string.classhero_thief))){
            heroModel = new ThiefModel(mContext.getString(R.string.classhero_thief));
        } else if (job.equals(mContext.getString(R.string.classhero_merchant))){
            heroModel = new MerchantModel(mContext.getString(R.string.classhero_merchant));
        }else if (job.equals(mContext.getString(R.string.classhero_archer))){
            heroModel = new ArcherModel(mContext.getString(R.string.classhero_archer));
        } else {
            // Any name that matches no resource, the empty string included, gives a NoviceModel
            // built without a name argument.
            heroModel = new NoviceModel();
        }

        return heroModel;
    }

    /**
     * Both branches read the novice name resource, so every compareId, 0 or not, gives the same
     * string.
     */
    public static String getJobName(int compareId, Context mContext) {

        String jobName;

        if (compareId == 0)
            jobName = mContext.getString(R.string.classhero_novice);
        else
            jobName = mContext.getString(R.string.classhero_novice);


        return jobName;
    }

    /**
     * Maps a level to the experience it needs: levels 1 to 30 each have their own entry, e.g. lv 5
     * gives 77 and lv 30 gives 7995. Any other value, such as 0, a negative number or 31, falls to
     * the default branch and gives 999999.
     */
    public static int getExpTable(int lv){

        int max_exp = 999999;

        switch (lv){
            case 1:
                max_exp = 9;
                break;
            case 2:
                max_exp = 16;
                break;
            case 3:
                max_exp = 25;
                break;
            case 4:
                max_exp = 36;
                break;
            case 5:
                max_exp = 77;
                break;
            case 6:
                max_exp = 112;
                break;
            case 7:
                max_exp = 153;
                break;
            case 8:
                max_exp = 200;
                break;
            case 9:
                max_exp = 253;
                break;
            case 10:
                max_exp = 320;
                break;
            case 11:
                max_exp = 385;
                break;
            case 12:
                max_exp = 490;
                break;
            case 13:
                max_exp = 585;
                break;
            case 14:
                max_exp = 700;
                break;
            case 15:
                max_exp = 830;
                break;
            case 16:
                max_exp = 970;
                break;
            case 17:
                max_exp = 1120;
                break;
            case 18:
                max_exp = 1260;
                break;
            case 19:
                max_exp = 1420;
                break;
            case 20:
                max_exp = 1620;
                break;
            case 21:
                max_exp = 1860;
                break;
            case 22:
                max_exp = 1990;
                break;
            case 23:
                max_exp = 2240;
                break;
            case 24:
                max_exp = 2504;
                break;
            case 25:
                max_exp = 2950;
                break;
            case 26:
                max_exp = 3426;
                break;
            case 27:
                max_exp = 3934;
                break;
            case 28:
                max_exp = 4474;
                break;
            case 29:
                max_exp = 6889;
                break;
            case 30:
                max_exp = 7995;
                break;

            default:
                max_exp = 999999;
                break;
        }


        return max_exp;
    }

}
