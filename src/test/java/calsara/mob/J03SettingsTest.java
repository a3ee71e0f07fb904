/*
 * Drives the settings screen the way a driver does: typing into fields, a long click that unlocks
 * the password, a language spinner and save. Stored values are checked in Param and Gparam, and
 * passwords are compared through the md5 helper because they are kept hashed. The status reload is
 * then tried with the stub server stopped and again after it is restarted on the same port. After
 * that, a QR code rendered by qrPicture and fed to host.camera must configure driver and company,
 * and the app must end on OK. After host.restart the home screen must name the QR code's driver.
 * md5 and qrPicture are package-visible so other journey tests can reuse them.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J3 from tile 8: the driver's name, password and language set and saved, the status list reloaded from the server, then
 * the company's set-up QR code read by the camera configures driver and company, asks for a restart and ends the app;
 * started again, the app works for the QR code's driver.
 */
@RunWith(RobolectricTestRunner.class)
public class J03SettingsTest {
    @Test
    public void typeSaveReloadAndQrSetUp() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(3); // the day start's status list download, then load_ssr closes
            host.click("start_panel8");
            host.type("txt1", "JOHN SMITH");
            host.longClick("lbl3"); // unlocks the password field
            host.type("txt3", "test");
            host.pick("splang", "Nederlands");
            host.click("btntools1");
            host.answer("Yes");
            assertTrue(host.screen(), host.screen().contains("Settings saved"));
            host.answer("OK");
            assertTrue(host.screen(), host.screen().contains("Restart the application to use the new language."));
            host.answer("OK");
            assertEquals("main", host.screenName());
            Cursor c = host.query("SELECT DriverName, DriverLogin, DriverPswd, depot_active, language FROM Param");
            c.moveToFirst();
            // DriverLogin stays TEST although the name changed, DriverPswd holds the hex MD5 of
            // the typed text, and language holds the code NL for the picked Nederlands.
            assertEquals("JOHN SMITH TEST " + md5("test") + " 0 NL",
                    c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getInt(3) + " " + c.getString(4));

            host.click("start_panel8");
            // with the server down the reload fails, and the codes stay
            int port = host.server.port();
            host.server.stop();
            // The answer is queued before the click because the confirmation is modal and must be
            // answered while the click is still running.
            host.modalAnswers.add("Yes");
            host.click("btnstatus");
            // The failed reload leaves the six existing codes untouched.
            assertEquals(6, host.query("SELECT * FROM Ssr_Driver").getCount());
            host.server.start(port);
            host.modalAnswers.add("Yes");
            host.click("btnstatus");
            // Only two requests are counted, since the one sent while the server was stopped never
            // reached it.
            assertEquals(2, host.server.received("get_ssr_codes").size()); // day start, then this reload
            c = host.query("SELECT ssr_code, ssr_descript FROM Ssr_Driver ORDER BY ssr_code");
            assertEquals(6, c.getCount());
            // With ORDER BY ssr_code the last row holds the highest code, and its description is
            // expected in Dutch, matching the language saved earlier.
            c.moveToLast();
            assertEquals("05 Zending beschadigd", c.getString(0) + " " + c.getString(1));
            c = host.query("SELECT last_update_ssr FROM Gparam");
            c.moveToFirst();
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), c.getString(0));

            // Field names and values are passed exactly as the setup QR code spells them, and
            // several of them are checked in Param below.
            host.camera(qrPicture("{\"depot\":\"ODYBRU\",\"master_pass\":\"setup1\",\"agent\":\"QRDRIVER\","
                    + "\"pass\":\"secret\",\"lang\":\"EN\",\"hawb_mandatory\":\"1\",\"modify_time\":\"1\","
                    + "\"modify_date\":\"0\",\"neightbor_delivery\":\"1\",\"pod_signature\":\"1\","
                    + "\"picture_as_signature\":\"0\",\"picture_of_stamp\":\"1\",\"picture_mail_delivery\":\"1\","
                    + "\"picture_neightbor\":\"0\",\"picture_status\":\"0\",\"hawb_validation\":\"1\","
                    + "\"picture_quality\":\"2\"}"));
            host.click("img_qrcode");
            host.waitSeconds(1);
            // The camera result is read after a second of waiting, when the app asks to save.
            assertTrue(host.screen(), host.screen().contains("Save the settings?"));
            host.answer("Yes");
            assertTrue(host.screen(), host.screen().contains("Restart application to validate modifications"));
            c = host.query("SELECT DriverName, DriverLogin, DriverPswd, setup_pswd, language, pickup_hawb, "
                    + "allow_neighbour, stamp_pic, size_picture, depot_active FROM Param");
            c.moveToFirst();
            // The agent becomes both DriverName and DriverLogin, pass and master_pass are stored
            // as MD5 in DriverPswd and setup_pswd, size_picture is expected at 2 like
            // picture_quality, and depot_active ends 0.
            assertEquals("QRDRIVER QRDRIVER " + md5("secret") + " " + md5("setup1") + " EN 1 1 1 2 0",
                    c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " "
                            + c.getString(4) + " " + c.getInt(5) + " " + c.getInt(6) + " " + c.getInt(7) + " "
                            + c.getInt(8) + " " + c.getInt(9));
            c = host.query("SELECT company_code, url FROM Gparam");
            c.moveToFirst();
            // The expected URL comes from starter._comapnyconfig for the depot code, so the test
            // follows whatever address that method builds.
            assertEquals("ODYBRU " + starter._comapnyconfig("code", "http", "ODYBRU"), c.getString(0) + " " + c.getString(1));
            host.answer("OK");
            // An empty stack means the OK closed every screen and ended the app.
            assertEquals(0, host.stack.size());

            // the driver starts the app again: the home screen names the QR code's driver
            host.restart();
            host.answer("No");
            host.waitSeconds(3);
            assertEquals("main", host.screenName());
            // The label is read through the helper in J07IncomingJobsTest.
            assertEquals("QRDRIVER", J07IncomingJobsTest.text(host, "lbldriver"));
            assertEquals("Settings", J07IncomingJobsTest.text(host, "startlbl8"));
        } finally {
            host.stop();
        }
    }

    /**
     * BigInteger with signum 1 reads the 16 digest bytes as a positive number, and %032x pads with
     * leading zeros, so a digest starting with byte 0x0a still yields 32 characters beginning
     * "0a".
     */
    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    /** A PNG of the QR code of this text, as the company prints it for the driver. */
    static String qrPicture(String text) throws Exception {
        // zxing encodes the text into a 400 by 400 matrix of dark and light modules.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Dark modules become opaque black (0xFF000000) and light ones opaque white, the
                // two ARGB values of a plain printed code.
                bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The PNG goes to a temp file removed when the JVM exits, and its path is what host.camera
        // takes.
        File f = File.createTempFile("setup-qr", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }
}
