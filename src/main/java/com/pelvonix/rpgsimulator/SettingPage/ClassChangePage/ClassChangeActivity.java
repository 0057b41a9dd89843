package com.pelvonix.rpgsimulator.SettingPage.ClassChangePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonix.rpgsimulator.Model.ArraysModel.ClassChangeModel;
import com.pelvonix.rpgsimulator.R;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the unlocked classes read from SnappyDB. Tapping one sets jobName, saves it at once and
 * refreshes the header text.
 */
public class ClassChangeActivity extends AppCompatActivity {

    /*Show class change list
    * */

    private ListView classChangeListView;
    private ArrayList<ClassChangeModel> classChangeModelArrayList;
    private ArrayList<String> classUnlockList;
    private ClassChangeAdapter adapter;

    private TextView txtClassNow;

    private String[] classUnlockArray;
    private int money = 0;
    private String jobName = "Novice";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classchange);

        classChangeListView = (ListView) findViewById(R.id.classchange_listview);
        txtClassNow = (TextView) findViewById(R.id.classchange_select_text);

        classChangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes classChangeModelArrayList. This works because the adapter was
                // built from that same list in the same order.
                Toast.makeText(getApplicationContext(), "Change to " + classChangeModelArrayList.get(position).getClassName(), Toast.LENGTH_SHORT).show();
                jobName = classChangeModelArrayList.get(position).getClassName();
                // Saving on the tap stores the choice immediately rather than only in onPause.
                SaveData();
                updateUI();

            }
        });

    }

    private void updateUI(){
        String strFormat = getResources().getString(R.string.game_msg_nowclass);
        String strMsg = String.format(strFormat, jobName);
        txtClassNow.setText(strMsg);
    }


    private void setUpClassSelection() {

        classChangeModelArrayList = new ArrayList<ClassChangeModel>();

        for(int i = 0; i < classUnlockList.size(); i++){
            classChangeModelArrayList.add(new ClassChangeModel(classUnlockList.get(i)));
        }

        adapter = new ClassChangeAdapter(getApplicationContext(), classChangeModelArrayList);
        classChangeListView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // LoadData must run first, because updateUI reads jobName and setUpClassSelection reads
        // classUnlockList.
        LoadData();
        updateUI();
        // The list and adapter are rebuilt on every resume, so unlocks stored while away show up.
        setUpClassSelection();

    }

    @Override
    protected void onPause() {
        super.onPause();
        SaveData();
    }

    /**
     * Reads the keys "jobname", "money" and "classunlock". On a SnappydbException, fields read
     * before the failure keep their new values, the rest keep their old ones, and the unlocked
     * classes fall back to the novice class. Conversion runs in either case.
     */
    private void LoadData() {


        try {

            DB snappydb = DBFactory.open(getApplicationContext());
            try {
                jobName = snappydb.get("jobname");
                // money is only read here, so SaveData writes back the loaded value unchanged.
                money = snappydb.getInt("money");
                classUnlockArray = snappydb.getArray("classunlock",String.class);
            } finally {
                snappydb.close();
            }

        } catch (SnappydbException e) {
            // Nothing unlocked is stored yet, so only the novice class is listed.
            classUnlockArray = new String[]{getString(R.string.classhero_novice)};
        }

        convertClassArraysToList();

    }

    //Get the jobArray the player has from db and convert to list for Adding the List to ListView
    private void convertClassArraysToList() {

        // An empty array leaves classUnlockList as it was instead of clearing it.
        if (classUnlockArray.length > 0) {
            classUnlockList = new ArrayList<String>(Arrays.asList(classUnlockArray));
        }
    }
    //Convert the unlocked class list back to an array
    private void convertClassListToArrays(){

        // An empty list leaves classUnlockArray as it was.
        if (classUnlockList.size() > 0) {
            classUnlockArray = new String[classUnlockList.size()];
            // The array passed in is already the right size, so toArray fills it and returns it.
            classUnlockArray = classUnlockList.toArray(classUnlockArray);
        }

    }


    /**
     * Writes only the "jobname" and "money" keys.
     */
    private void SaveData() {

        convertClassListToArrays();

        try {
            DB snappydb = DBFactory.open(getApplicationContext());

            snappydb.put("jobname", jobName);
            snappydb.putInt("money", money);

            snappydb.close();
        } catch (SnappydbException e) {


        }
    }

}
