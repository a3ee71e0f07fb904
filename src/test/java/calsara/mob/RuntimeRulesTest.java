package calsara.mob;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.ParseException;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.sql.SQL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The runtime rules the jobs rest on, through the app's own subs without starting the app: a plain
 * activity holds a process BA, the starter's connection is opened on a copy of the shipped database.
 * CallSubDelayed needs the running app: RuntimeRulesAppTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {
    private Activity activity;
    private BA ba;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA.applicationContext = activity.getApplicationContext();
        ba = new BA(activity, null, null, "calsara.mob", "calsara.mob.rules");
        File db = new File(activity.getFilesDir(), "Wqxs.db");
        try (InputStream in = activity.getAssets().open("Wqxs.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        starter._gsql1 = new SQL();
        starter._gsql1.Initialize(db.getParent(), "Wqxs.db", false);
    }

    /** The HAWB entry class module with its layout loaded, as shipmentdetails builds it. */
    private entryhawbnumber hawbEntry() throws Exception {
        entryhawbnumber e = new entryhawbnumber();
        e._initialize(ba);
        PanelWrapper base = new PanelWrapper();
        base.Initialize(ba, "");
        activity.setContentView((View) base.getObject());
        e._designercreateview(base, null, null);
        return e;
    }

    /** A class module standing for shipmentdetails: the entry's callback. */
    public static class Receiver extends B4AClass.ImplB4AClass {
        String hawb;

        Receiver(BA parent) {
            ba = new BA(parent, this, null, "calsara.mob.receiver");
            ba.loadHtSubs(getClass());
        }

        public String _readhawbnumber_barcodefound(String value, boolean typed) {
            hawb = value;
            return "";
        }
    }

    static class Waiter extends BA.ResumableSub {
        Object[] result;

        @Override
        public void resume(BA ba, Object[] result) {
            this.result = result;
        }
    }

    @Test
    public void viewEventReachesItsSubByLowerCaseNameAndAMissingSubIsNull() throws Exception {
        entryhawbnumber e = hawbEntry();
        View base = (View) e._getbase().getObject();
        // the view "btnCancel" raises btncancel_click: _btncancel_click hides the entry panel
        ((View) e._btncancel.getObject()).performClick();
        assertNotEquals(View.VISIBLE, base.getVisibility());
        assertNull(e.ba.raiseEvent(null, "BtnUndo_Click"));
    }

    @Test
    public void waitForResumesOnlyTheSubWaitingForThatSender() throws Exception {
        entryhawbnumber e = hawbEntry();
        Receiver shipment = new Receiver(ba);
        starter._gpickup_hawb = "1";
        e._setcallback(shipment, "HawbEntryBarcodeReader", "ReadHawbNumber", true, "");
        ((EditText) e._edthawb.getObject()).setText("ab12");
        Waiter other = new Waiter();
        Object otherDialog = new Object();
        Common.WaitFor("msgbox_result", e.ba, other, otherDialog);
        // OK on a pickup asks "Is this HAWB number correct?" and waits for that dialog's answer
        ((View) e._btnok.getObject()).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Is this HAWB number correct?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AB12", shipment.hawb);
        assertNull(other.result);
        e.ba.raiseEvent(otherDialog, "msgbox_result", DialogResponse.NEGATIVE);
        assertEquals(DialogResponse.NEGATIVE, other.result[0]);
    }

    @Test
    public void sqlBindsArgumentsAndGivesNullForSqlNull() throws Exception {
        starter._gsql1.ExecNonQuery2("INSERT INTO Shipment (pds, hawb, hawb_id, IdPu) VALUES (?, ?, ?, ?)",
                Common.ArrayToList(new Object[]{"P", "123456", "H1", null}));
        starter._last_lat = "50.85";
        starter._last_long = "4.35";
        starter._last_gps_time = DateTime.getNow();
        starter._last_precision = 7;
        // the POD of a pickup whose IdPu is NULL: read with ExecQuery2, written with ExecNonQuery2 and a List
        assertEquals(1, wqxs._savepod(ba, "H1", "OK", "O'Brien", "at the door", "2024-05-17", "10:30", null));
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(starter._gsql1.ExecQuery2("SELECT * FROM Pod WHERE hawb_id = ?", new String[]{"H1"}));
        assertEquals(1, c.getRowCount());
        c.setPosition(0);
        assertEquals("123456", c.GetString("hawb"));
        assertEquals("O'Brien", c.GetString("p_name"));
        assertNull(c.GetString("pu_id"));
        assertEquals("0", c.GetString("send"));
        assertEquals("7", c.GetString("precision"));
        c.Close();
    }

    @Test
    public void companyTableKeepsInsertionOrder() throws Exception {
        for (int i = 0; i < AppHost.COMPANIES.length; i++) {
            assertEquals(AppHost.COMPANIES[i], starter._comapnyconfig("index", "code", BA.NumberToString(i)));
        }
        assertEquals("https://host12.example/", starter._comapnyconfig("index", "http", "11"));
    }

    @Test
    public void numbersPrintWithoutNeedlessDecimals() throws Exception {
        // 23:59 plus a minute: hours and minutes are NumberToString(int), padded to two digits
        assertEquals("0000", wqxs._puttime(ba, "23:59", "M", "+"));
        // the leap-year test reads the decimals of NumberToString(year / 4f): 505.75 for 2023, 506 for 2024
        // (_putdate reads the month at characters 3-4, so the date is written without separators)
        assertEquals("1", wqxs._putdate(ba, "28022023", "D", "+"));
        assertEquals("29", wqxs._putdate(ba, "28022024", "D", "+"));
        assertEquals("505.75", BA.NumberToString(2023 / 4f));
        assertEquals("0.1", BA.NumberToString(0.1f));
        assertEquals("0.1", BA.ObjectToString(0.1f));
        assertEquals("3", BA.ObjectToString(3.0));
        assertEquals("12345", BA.NumberToString(Double.parseDouble("12345") * 1));
    }

    @Test
    public void dateParseThrowsOnBadTextAndTheScreensCatchIt() throws Exception {
        DateTime.setDateFormat("yyyy-MM-dd");
        DateTime.setTimeFormat("HH:mm");
        assertTrue(entrystatus._verifdate("2024-05-17"));
        assertFalse(entrystatus._verifdate("17/05/2024"));
        // entrypod's hour button: a time that does not parse ends the repeat and is recorded
        entrypod.processBA = ba;
        entrypod.mostCurrent = new entrypod();
        entrypod.mostCurrent._edt_date = text("2024-05-17");
        entrypod.mostCurrent._edt_time = text("xx:30");
        entrypod._btnhourplus_down();
        assertFalse(entrypod._buttondown);
        assertEquals("xx:30", entrypod.mostCurrent._edt_time.getText());
        assertTrue(ba.getLastException() instanceof ParseException);
    }

    private EditTextWrapper text(String s) {
        EditTextWrapper w = new EditTextWrapper();
        w.setObject(new EditText(activity));
        w.setText(s);
        return w;
    }
}
