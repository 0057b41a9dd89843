/*
 * Lays out the zone-0 maps stored in Realm onto nine square cells and routes taps on them.
 * onCreateView collects the cells in order, then for each stored map shows the cell at the map's
 * index with its name, tags it with the map id and colours it by its monster rate. onClick reads
 * the tag back, looks the map up again and, for a rate in the "id:weight" form, sends an analytics
 * event and starts Battle2Activity with the id as "mapid"; other maps only send an event. The
 * Realm instance opened in onCreateView serves those lookups and is closed in onDestroyView.
 */
package com.pelvonix.rpgsimulator.AreaPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvonix.rpgsimulator.BattlePage.Battle2Activity;
import com.pelvonix.rpgsimulator.CustomView.SquareTextView;
import com.pelvonix.rpgsimulator.R;
import com.pelvonix.rpgsimulator.RagnarokApplication;
import com.pelvonix.rpgsimulator.RealmModel.RealmMapDataModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class Area2Fragment extends Fragment implements View.OnClickListener {

    /**
     * Opened per view in onCreateView and closed in onDestroyView, so it is usable only while the
     * view exists, which is also the only time cells can be tapped.
     */
    Realm realm;
    private Tracker mTracker;
    private AdView mAdView;

    private SquareTextView map0, map1, map2, map3, map4, map5, map6, map7, map8;
    /**
     * Cells in position order: entry i is the cell for a map whose index is i, so only indexes 0
     * to 8 have a cell.
     */
    private ArrayList<SquareTextView> mapTextList = new ArrayList<SquareTextView>();

    RealmResults<RealmMapDataModel> resultMap;

    /**
     * Attaches an empty argument bundle; nothing in this fragment reads arguments.
     */
    public static Area2Fragment newInstance() {
        Area2Fragment fragment = new Area2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the shared Tracker instance.
        RagnarokApplication application = (RagnarokApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_area2, container, false);
        initialWidget(rootView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        realm = Realm.getInstance(getContext());

        RealmQuery<RealmMapDataModel> queryMap =
                realm.where(RealmMapDataModel.class);
        // Only maps of zone 0 are placed on this screen.
        resultMap = queryMap.equalTo("zone",0).findAll();
        resultMap.sort("index");

        // Cells with no stored map keep the visibility the layout gives them; a map index outside
        // 0 to 8 makes the list lookup throw.
        for (int i=0;i<resultMap.size();i++) {
            mapTextList.get(resultMap.get(i).getIndex()).setVisibility(View.VISIBLE);
            mapTextList.get(resultMap.get(i).getIndex()).setText(resultMap.get(i).getName());
            mapTextList.get(resultMap.get(i).getIndex()).setTag(resultMap.get(i).getId());
            mapTextList.get(resultMap.get(i).getIndex()).setOnClickListener(this);
            // Green marks a rate of exactly "Nothing" and red any other rate, while onClick
            // separately picks battle or town by whether the rate contains ":".
            if (resultMap.get(i).getMonsterRate().equals("Nothing"))
                mapTextList.get(resultMap.get(i).getIndex()).setBackgroundColor(getResources().getColor(R.color.green));
            else
                mapTextList.get(resultMap.get(i).getIndex()).setBackgroundColor(getResources().getColor(R.color.red));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the getInstance call in onCreateView, so each created view opens and closes
        // one instance.
        realm.close();
    }

    private void initialWidget(View rootView) {
        // A view created again (back from the back stack) brings new cells.
        mapTextList.clear();
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        map0 = (SquareTextView) rootView.findViewById(R.id.map_map0);
        // The add order fixes the index mapping used in onCreateView: map_map0 sits at index 0
        // through map_map8 at index 8.
        mapTextList.add(map0);
        map1 = (SquareTextView) rootView.findViewById(R.id.map_map1);
        mapTextList.add(map1);
        map2 = (SquareTextView) rootView.findViewById(R.id.map_map2);
        mapTextList.add(map2);
        map3 = (SquareTextView) rootView.findViewById(R.id.map_map3);
        mapTextList.add(map3);
        map4 = (SquareTextView) rootView.findViewById(R.id.map_map4);
        mapTextList.add(map4);
        map5 = (SquareTextView) rootView.findViewById(R.id.map_map5);
        mapTextList.add(map5);
        map6 = (SquareTextView) rootView.findViewById(R.id.map_map6);
        mapTextList.add(map6);
        map7 = (SquareTextView) rootView.findViewById(R.id.map_map7);
        mapTextList.add(map7);
        map8 = (SquareTextView) rootView.findViewById(R.id.map_map8);
        mapTextList.add(map8);
    }

    @Override
    public void onClick(View v) {
        // The tag is the map id, so the map is looked up by it. A rate containing ":" (the
        // "id:weight" form parsed in Battle2Activity) marks a monster map.
        if (realm.where(RealmMapDataModel.class).equalTo("id", (int) v.getTag()).findFirst().getMonsterRate().contains(":")) {
            //when click monster dungeon
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Map")
                    .setAction("Battle")
                    .setLabel(((int) v.getTag()) + "")
                    .setValue(1)
                    .build());

            // Battle2Activity reads this "mapid" extra in onCreate and parses the monster rate of
            // that map.
            Intent intent = new Intent(getActivity(), Battle2Activity.class);
            intent.putExtra("mapid", (int) v.getTag());
            startActivity(intent);
        } else {
            //when click town
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Map")
                    .setAction("Town")
                    .setLabel(((int) v.getTag()) + "")
                    .setValue(1)
                    .build());
        }
    }
}
