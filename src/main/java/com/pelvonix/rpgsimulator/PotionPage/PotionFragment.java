/*
 * Shows the current potion tier with its picture, name, description and stock, and lets the player
 * spend money to buy one potion or move up one tier, plus a seek bar for the threshold value. Four
 * ints (money, count, level, threshold) are read from a SnappyDB store on every resume and written
 * back on pause, after each purchase or upgrade, and when the seek bar is released. onCreateView
 * must bind the views before onResume calls updateUI, because the refresh writes into them. Both
 * prices follow the current level, and when money is short a dialog shows the price instead.
 */
package com.pelvonix.rpgsimulator.PotionPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvonix.rpgsimulator.R;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Lets the player buy and upgrade potions and choose the value below which a potion is used.
 */
public class PotionFragment extends Fragment implements View.OnClickListener{

    private TextView txtName;
    private TextView txtDes;
    private TextView txtCount;
    private ImageView imageView;
    private Button btnBuy;
    private Button btnUpgrade;
    private SeekBar seekBar;

    /**
     * Spendable balance, loaded from the store under "money" and lowered by each buy or upgrade.
     */
    private int money = 0;
    private int potionCount = 0;
    /**
     * Tier 0 to 4, which picks the image, name, description and both prices; any other value falls
     * back to the tier 0 texts and image, a buy price of 1 and an upgrade price of 10000.
     */
    private int potionLevel = 0;
    /**
     * Threshold set by the seek bar and persisted under "potionbelow"; 70 is used until a stored
     * value is loaded.
     */
    private int usePotionBelow = 70;

    /**
     * Kept in a field so the positive button's listener can dismiss the dialog that was just
     * built; each new dialog replaces the reference.
     */
    private MaterialDialog mMaterialDialog;


    /**
     * The argument bundle stays empty because the fragment takes all its state from the store, not
     * from arguments.
     */
    public static PotionFragment newInstance() {
        PotionFragment fragment = new PotionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_potion, container, false);
        // Views must be bound before the listeners below are set and before updateUI runs in
        // onResume.
        initialWidget(rootView);
        btnBuy.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        //set seekbar listen
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved only on release, not on each progress step, so one drag writes the store
                // once.
                usePotionBelow = seekBar.getProgress();
                SaveData();
            }
        });
        return rootView;
    }

    /**
     * The casts rely on each id in fragment_potion being a widget of the cast type.
     */
    private void initialWidget(View rootView) {
        txtName = (TextView) rootView.findViewById(R.id.potion_name);
        txtDes = (TextView) rootView.findViewById(R.id.potion_des);
        txtCount = (TextView) rootView.findViewById(R.id.potion_count);
        imageView = (ImageView) rootView.findViewById(R.id.potion_imageview);
        btnBuy = (Button) rootView.findViewById(R.id.potion_buy);
        btnUpgrade = (Button) rootView.findViewById(R.id.potion_upgrade);
        seekBar = (SeekBar) rootView.findViewById(R.id.potion_seekbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading comes first so updateUI shows stored values rather than field defaults, each
        // time the fragment returns to the foreground.
        LoadData();
        updateUI();
    }

    private void LoadData(){
        try
        {
            // The store is opened and closed within each call rather than held open across the
            // lifecycle.
            DB snappydb = DBFactory.open(getActivity());
            try
            {
                // These keys must match the ones SaveData writes, or loaded values will not match
                // what was saved.
                money = snappydb.getInt("money");
                potionCount = snappydb.getInt("potioncount");
                potionLevel = snappydb.getInt("potionlevel");
                usePotionBelow = snappydb.getInt("potionbelow");
            }
            finally
            {
                // close the database, also when a read fails
                snappydb.close();
            }
        }
        catch (SnappydbException e)
        {
            // On any read failure count and level drop to 0, while money keeps what was read (0 on a
            // fresh instance) and usePotionBelow its current value (70 on a fresh instance).
            potionCount = 0;
            potionLevel = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written on every pause so all four values outlive the fragment being stopped.
        SaveData();
    }

    private void SaveData(){
        try
        {
            DB snappydb = DBFactory.open(getActivity());
            // The same four keys LoadData reads; all four are rewritten on each call.
            snappydb.putInt("money",money);
            snappydb.putInt("potioncount",potionCount);
            snappydb.putInt("potionlevel",potionLevel);
            snappydb.putInt("potionbelow",usePotionBelow);
            // close the database
            snappydb.close();
        }
        catch (SnappydbException e)
        {
        }
    }

    private void updateUI(){
        txtName.setText(getPotionName());
        txtDes.setText(getPotionDescription());
        // Concatenation turns the count into text; passing the int alone to setText would treat it
        // as a string resource id.
        txtCount.setText(""+potionCount);
        // Setting progress in code does not save, since only onStopTrackingTouch saves and it
        // fires on a touch release.
        seekBar.setProgress(usePotionBelow);
    }

    /**
     * Besides returning the tier name this sets the image, so updateUI refreshes the picture
     * through this call.
     */
    private String getPotionName(){
        String potionName;
        switch (potionLevel){
            case 0:
                imageView.setImageResource(R.drawable.r_novicepotion);
                potionName = getString(R.string.potion_name_novicepotion);
                break;
            case 1:
                imageView.setImageResource(R.drawable.r_redpotion);
                potionName = getString(R.string.potion_name_redpotion);
                break;
            case 2:
                imageView.setImageResource(R.drawable.r_orengepotion);
                potionName = getString(R.string.potion_name_orangepotion);
                break;
            case 3:
                imageView.setImageResource(R.drawable.r_yellowpotion);
                potionName = getString(R.string.potion_name_yellowpotion);
                break;
            case 4:
                imageView.setImageResource(R.drawable.r_whitepotion);
                potionName = getString(R.string.potion_name_whitepotion);
                break;
            default:
                imageView.setImageResource(R.drawable.r_novicepotion);
                potionName = getString(R.string.potion_name_novicepotion);
                break;
        }
        return potionName;
    }

    /**
     * Uses the same tiers as getPotionName, with unknown levels shown as tier 0.
     */
    private String getPotionDescription(){
        String potionDes;
        switch (potionLevel){
            case 0:
                potionDes = getString(R.string.potion_des_novicepotion);
                break;
            case 1:
                potionDes = getString(R.string.potion_des_redpotion);
                break;
            case 2:
                potionDes = getString(R.string.potion_des_orangepotion);
                break;
            case 3:
                potionDes = getString(R.string.potion_des_yellowpotion);
                break;
            case 4:
                potionDes = getString(R.string.potion_des_whitepotion);
                break;
            default:
                potionDes = getString(R.string.potion_des_novicepotion);
                break;
        }
        return potionDes;
    }

    @Override
    public void onClick(View v) {
        if (v == btnBuy){
            // The price is read before the count changes; at level 2 with 150 money a buy leaves
            // 50 and adds one potion.
            if (money >= potionPrice()) {
                potionCount++;
                // potionPrice is called again here, but the level has not changed, so it returns
                // the price just checked.
                money -= potionPrice();
                SaveData();
                updateUI();
            }else {
                // showDialog
                showDialogBuy();
            }
        }else if (v == btnUpgrade && potionLevel < 4){
            // Level 4, the white potion, is the last one.
            if (money >= potionUpgradePrice()){
                // Charged before the level rises, so the charge is the price that was checked.
                money -= potionUpgradePrice();
                potionLevel++;
                // Saved at once rather than waiting for onPause.
                SaveData();
                updateUI();
            }else {
                showDialogUpgrade();
            }
        }
    }

    /**
     * The price doubles with each tier: 25, 50, 100, 200, 400; any other level costs 1.
     */
    private int potionPrice(){
        int price = 1;
        switch (potionLevel){
            case 0:
                price = 25;
                break;
            case 1:
                price = 50;
                break;
            case 2:
                price = 100;
                break;
            case 3:
                price = 200;
                break;
            case 4:
                price = 400;
                break;
        }
        return price;
    }

    /**
     * Level n costs 1000 times (n + 1) for n from 0 to 4; any other level costs 10000.
     */
    private int potionUpgradePrice(){
        int price = 10000;
        switch (potionLevel){
            case 0:
                price = 1000;
                break;
            case 1:
                price = 2000;
                break;
            case 2:
                price = 3000;
                break;
            case 3:
                price = 4000;
                break;
            case 4:
                price = 5000;
                break;
        }
        return price;
    }

    /**
     * The message shows the full price, not the shortfall; at a price of 100 with 60 money it
     * still shows 100.
     */
    private void showDialogBuy(){
        mMaterialDialog = new MaterialDialog(getActivity())
                .setTitle(getString(R.string.dialog_expnotenough))
                .setMessage("You want more " + potionPrice())
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * Same dialog as showDialogBuy, with the price of the next tier step in the message.
     */
    private void showDialogUpgrade(){
        mMaterialDialog = new MaterialDialog(getActivity())
                .setTitle(getString(R.string.dialog_expnotenough))
                .setMessage("You want more " + potionUpgradePrice())
                .setPositiveButton(getString(R.string.dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }
}
