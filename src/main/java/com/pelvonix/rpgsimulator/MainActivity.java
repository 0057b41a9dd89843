/*
 * Acts as the launch router: on create it fills the Realm database from bundled XML resources when
 * the monster or map tables are empty, then opens either the character creation screen or the main
 * page, depending on whether any player record exists, and finishes itself. createMonsterDB and
 * createMapDB each open an XML resource and hand it to a matching pull parser. That parser builds
 * model objects in a list and writes the whole list to Realm in one transaction. Seeding runs
 * before routing, so both tables are filled by the time the next activity starts. The menu and
 * lifecycle overrides add nothing beyond the defaults.
 */
package com.pelvonix.rpgsimulator;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvonix.rpgsimulator.CreateCharacterPage.CreateCharacterActivity;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmMonsterDataModel;
import com.pelvonix.rpgsimulator.RealmModel.RealmPlayerDataModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // This instance is used only for the emptiness checks and is closed after routing. The
        // seeding methods open and close their own instance on the application context.
        Realm realm = Realm.getInstance(this);
        RealmQuery<RealmMonsterDataModel> queryMonster = realm.where(RealmMonsterDataModel.class);
        RealmResults<RealmMonsterDataModel> resultMonster = queryMonster.findAll();
        // An empty monster table triggers the import. A parse error leaves the table empty,
        // because the write happens only after parsing ends, so the import is tried again on the
        // next launch. A non-empty table is never re-imported, even if the XML resource changes.
        if (resultMonster.size() == 0) {
            createMonsterDB();
        } else {
            Log.d("Monster", "Already Monster DB");
        }

        RealmQuery<RealmMapDataModel> queryMap = realm.where(RealmMapDataModel.class);
        RealmResults<RealmMapDataModel> resultMap = queryMap.findAll();
        if (resultMap.size() == 0) {
            createMapDB();
        } else {
            Log.d("Map", "Already Map DB");
        }

        RealmQuery<RealmPlayerDataModel> query = realm.where(RealmPlayerDataModel.class);
        RealmResults<RealmPlayerDataModel> result1 = query.findAll();
        // With no player yet, the user goes to character creation; otherwise straight to the main
        // page. finish() removes this activity in both cases, so Back from the next screen does
        // not return here. finish() does not return early, so realm.close() below still runs.
        if (result1.size() == 0) {
            //Create new player Character
            Intent intent = new Intent(this, CreateCharacterActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainPageActivity.class);
            startActivity(intent);
            finish();
        }
        realm.close();


    }


    /**
     * Read and parse errors are only printed. Nothing is written in that case, because
     * parseMonsterXML throws before reaching its Realm transaction.
     */
    private void createMonsterDB() {
        try {
            XmlResourceParser xpp = getResources().getXml(R.xml.monster_v1);
            parseMonsterXML(xpp);
            xpp.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void parseMonsterXML(XmlPullParser parser) throws XmlPullParserException, IOException {

        // Stays null until the START_DOCUMENT event, which is the first event a resource parser
        // reports, so the list exists before any closing monster tag adds to it.
        ArrayList<RealmMonsterDataModel> monsters = null;
        int eventType = parser.getEventType();
        // Field tags are read only while this is non-null, that is, after the first opening
        // monster tag has been seen.
        RealmMonsterDataModel currentMonster = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Each opening monster tag starts a fresh object. Field tags map one to one
                    // onto setters, and unknown tags are ignored.
                    if (name.equals("monster")) {
                        currentMonster = new RealmMonsterDataModel();
                    } else if (currentMonster != null) {
                        if (name.equals("Id")) {
                            Log.d("Monsters", "Id");
                            // nextText returns the element text and leaves the parser on the
                            // field's end tag, which the next() at the bottom steps past. That end
                            // tag then falls through the END_TAG check because its name is not
                            // monster. Integer.valueOf throws NumberFormatException on non-numeric
                            // text, and that exception is not among those caught in
                            // createMonsterDB.
                            currentMonster.setId(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Name")) {
                            currentMonster.setName(parser.nextText());
                        } else if (name.equals("Level")) {
                            currentMonster.setLevelBase(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Hp")) {
                            currentMonster.setHp(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Race")) {
                            currentMonster.setRaceId(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Property")) {
                            currentMonster.setPropertyId(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Hit100")) {
                            currentMonster.setHit100(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Flee95")) {
                            currentMonster.setFlee95(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("MinAtk")) {
                            currentMonster.setAtkMin(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("MaxAtk")) {
                            currentMonster.setAtkMax(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Def")) {
                            currentMonster.setDef(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Mdef")) {
                            currentMonster.setMdef(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("AtkDelay")) {
                            // AtkDelay is the only fractional field, parsed as a float; for
                            // example, "1.5" becomes 1.5f.
                            currentMonster.setAtkDelay(Float.valueOf(parser.nextText()));
                        } else if (name.equals("Bexp")) {
                            currentMonster.setExpBase(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Jexp")) {
                            currentMonster.setExpJob(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Drops")) {
                            // The drops text is stored as a raw string, with no parsing here.
                            currentMonster.setItemDrops(parser.nextText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // The closing tag is matched case-insensitively. The finished object is added
                    // to the list but stays in currentMonster until the next opening monster tag
                    // replaces it.
                    if (name.equalsIgnoreCase("monster") && currentMonster != null) {
                        monsters.add(currentMonster);
                    }
                    break;
                case XmlPullParser.START_DOCUMENT:
                    monsters = new ArrayList<RealmMonsterDataModel>();
                    break;
                default:
                    break;

            }
            eventType = parser.next();
        }

        Log.d("Monsters", "Size " + monsters.size());

        // The whole list is copied inside one write transaction that is committed once after the
        // loop. copyToRealm stores a managed copy of each plain object built above.
        Realm realm = Realm.getInstance(getApplicationContext());
        realm.beginTransaction();
        for (int i = 0; i < monsters.size(); i++) {
            realm.copyToRealm(monsters.get(i));
        }
        realm.commitTransaction();
        realm.close();

    }

    /**
     * Same flow as createMonsterDB, but it reads the map resource and fills the map table.
     */
    private void createMapDB() {
        try {
            XmlResourceParser xpp = getResources().getXml(R.xml.map_v1);
            parseMapXML(xpp);
            xpp.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors parseMonsterXML. A map element opens a record and its child tags fill the fields.
     * Its closing tag, matched case-insensitively against "Map", appends the record to the list,
     * which is written in one transaction at the end.
     */
    private void parseMapXML(XmlPullParser parser) throws XmlPullParserException, IOException {

        ArrayList<RealmMapDataModel> maps = null;
        int eventType = parser.getEventType();
        RealmMapDataModel currentMap = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("map")) {
                        currentMap = new RealmMapDataModel();
                    } else if (currentMap != null) {
                        if (name.equals("Id")) {
                            Log.d("Map", "Id");
                            currentMap.setId(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Name")) {
                            currentMap.setName(parser.nextText());
                        } else if (name.equals("Zone")) {
                            currentMap.setZone(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Index")) {
                            currentMap.setIndex(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Navigator")) {
                            currentMap.setNavigator(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Dun")) {
                            currentMap.setDun(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("Town")) {
                            currentMap.setTown(Integer.valueOf(parser.nextText()));
                        } else if (name.equals("MonstersRate")) {
                            // The monster rate text is stored unparsed, as a string.
                            currentMap.setMonsterRate(parser.nextText());
                        }

                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("Map") && currentMap != null) {
                        maps.add(currentMap);
                    }
                    break;
                case XmlPullParser.START_DOCUMENT:
                    maps = new ArrayList<RealmMapDataModel>();
                    break;
                default:
                    break;

            }
            eventType = parser.next();
        }

        Log.d("Map", "Size " + maps.size());

        Realm realm = Realm.getInstance(getApplicationContext());
        realm.beginTransaction();
        for (int i = 0; i < maps.size(); i++) {
            realm.copyToRealm(maps.get(i));
        }
        realm.commitTransaction();
        realm.close();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is reported as handled without doing anything. Every other item goes
        // to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
