package com.example.jbprinterlibrary;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesEachPrinterOnceAndReadsThemBack() {
        DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
        db.insertPerson("GP-58", "00:11:22:33:44:55");
        db.insertPerson("GP-58 again", "00:11:22:33:44:55");
        db.insertPerson("XP-80", "66:77:88:99:AA:BB");

        Set<String> rows = new HashSet<>();
        Cursor c = db.queryAllPersons();
        while (c.moveToNext()) {
            rows.add(c.getString(c.getColumnIndex("name")) + " " + c.getString(c.getColumnIndex("address")));
        }
        c.close();
        assertEquals(new HashSet<>(Arrays.asList("GP-58 00:11:22:33:44:55", "XP-80 66:77:88:99:AA:BB")), rows);

        db.deleteByAddress("00:11:22:33:44:55");
        assertFalse(db.containsAddress("00:11:22:33:44:55"));
        assertTrue(db.containsAddress("66:77:88:99:AA:BB"));
    }
}
