package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The database across starts: the first start copies Wqxs.db from the assets; the starter's next start on
 * the same files keeps it (no new copy, settings kept) and its _check_db_soft puts back a column the file lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStartRulesTest {
    @Test
    public void secondStartKeepsTheDatabaseAndRepairsIt() throws Exception {
        File db = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Wqxs.db");
        assertFalse(db.exists());
        AppHost host = AppHost.start();
        try {
            assertTrue(db.exists());
            host.answer("Accept");
            starter._gsql1.ExecNonQuery("UPDATE Param SET DriverName = 'ANNA', depot_phone = '0470'");
            starter._gsql1.ExecNonQuery("ALTER TABLE Param DROP COLUMN Msg_remind");
            assertFalse(hasColumn(host, "Param", "Msg_remind"));

            // the next start: a new starter on the same files
            Robolectric.buildService(starter.class, new Intent()).create().startCommand(0, 2);
            host.pump();
            assertTrue(hasColumn(host, "Param", "Msg_remind"));
            Cursor c = host.query("SELECT DriverName, depot_phone, Msg_remind FROM Param");
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("ANNA 0470 null", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
            assertEquals("ANNA", starter._gdrivername);
            c = host.query("SELECT privacy_policy_accepted, dbversion, softversion FROM Gparam");
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("1 1 1.0", c.getInt(0) + " " + c.getString(1) + " " + c.getString(2));
        } finally {
            host.stop();
        }
    }

    private static boolean hasColumn(AppHost host, String table, String column) {
        try (Cursor c = host.query("PRAGMA table_info(" + table + ")")) {
            while (c.moveToNext()) {
                if (column.equals(c.getString(c.getColumnIndex("name")))) {
                    return true;
                }
            }
            return false;
        }
    }
}
