/*
 * Checks AreaAdapter against two areas whose ids, 1 and 3, differ from their positions, so id
 * lookups can be told apart from position lookups. It also checks that a row handed back as the
 * recycled view is reused and rebound.
 */
package com.pelvonix.rpgsimulator.AreaPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonix.rpgsimulator.Model.ArraysModel.AreaModel;
import com.pelvonix.rpgsimulator.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AreaAdapterTest {

    @Test
    public void rowPerAreaShowsItsNameAndIdIsTheAreaId() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        AreaAdapter adapter = new AreaAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new AreaModel(1, "Field"), new AreaModel(3, "Desert"))));
        list.setAdapter(adapter);

        assertEquals(2, adapter.getCount());
        // Position 1 holds the area with id 3, so getting 3 rather than 1 shows the item id is the
        // area id.
        assertEquals(3, adapter.getItemId(1));
        assertEquals("Field", adapter.getItem(0));
        View row = adapter.getView(1, null, list);
        assertEquals("Desert", ((TextView) row.findViewById(R.id.area_name_text)).getText().toString());

        // Handing the Desert row back as convertView for position 0 must return that same view,
        // now showing Field.
        assertSame(row, adapter.getView(0, row, list));
        assertEquals("Field", ((TextView) row.findViewById(R.id.area_name_text)).getText().toString());
    }
}
