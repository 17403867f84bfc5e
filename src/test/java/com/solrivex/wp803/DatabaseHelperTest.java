/*
 * Checks that DatabaseHelper.onUpgrade from version 1 to 2 leaves both of its tables in place, by
 * counting their names in sqlite_master.
 */
package com.solrivex.wp803;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16's local store of the band's days: a raised schema version makes its tables afresh. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	@Test
	public void anUpgradeMakesBothTablesAgain() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		// Called directly on the open database rather than through a version change.
		helper.onUpgrade(db, 1, 2);
		try (Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name in (?, ?)",
				new String[] { "wp808_table", "shebei_table" })) {
			// A count of two means each named table exists after the upgrade.
			assertEquals(2, tables.getCount());
		}
		helper.close();
	}
}
