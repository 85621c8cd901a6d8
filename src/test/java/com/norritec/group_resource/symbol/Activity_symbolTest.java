package com.norritec.group_resource.symbol;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.norritec.aldador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import symbols.SymbolItem;

/** Circuit symbols: one row per symbol, in the order the screen adds them. */
@RunWith(RobolectricTestRunner.class)
public class Activity_symbolTest {
    @Test
    public void listsTheSymbols() {
        Activity_symbol a = Robolectric.buildActivity(Activity_symbol.class).setup().get();
        assertEquals(a.getString(R.string.symbol), a.getSupportActionBar().getTitle().toString());
        ListView lv = a.findViewById(R.id.listView1);
        assertEquals(a.symbolItems.size(), lv.getAdapter().getCount());
        assertEquals("DC source", ((SymbolItem) lv.getAdapter().getItem(0)).label);
        assertEquals(R.drawable.sym_resistor, ((SymbolItem) lv.getAdapter().getItem(3)).image);
    }
}
