/*
 * Runs two POD paths in one session, then cross-checks the app's records against what the server
 * received. The first delivery needs a name and a finger signature, and each is refused once while
 * still empty. The second uses the mailbox button, whose preset name leads to the picture screen,
 * where a 1200x900 red PNG handed to host.camera is taken. Each Pod row is then matched by
 * position with the put_ssr_log post of the same index. The posted Base64 image must equal the
 * file named in Pod.signature under MOB_SIGN, and both shipments must end up done.
 */
package calsara.mob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14: two deliveries get their POD through entrypod; one is signed with the finger on entrysignature, the other
 * is left in the mailbox and photographed on entrypicture. Each reaches the server with its image.
 */
@RunWith(RobolectricTestRunner.class)
public class J14PodTest {
    @Test
    public void podWithSignatureAndPodWithMailboxPhoto() throws Exception {
        // settings (g1's screen) set beforehand: signature and mailbox picture asked
        AppHost host = AppHost.startSetUp("UPDATE Param SET signature = 1, mail_pic = 1");
        try {
            host.waitSeconds(5);
            host.gps(50.85, 4.35);
            host.importHawb("310000101"); // the jobs come the app's way (J6)
            host.importHawb("310000102");

            host.click("start_panel1");
            host.clickText("Jan Peeters");
            host.waitSeconds(1);
            host.click("btnexec");
            assertEquals("entrypod", host.screenName());
            host.click("btnok");
            assertTrue(host.screen().contains("This field is required."));
            host.answer("OK");
            host.type("edt_name", "J. Peeters");
            host.click("btnok");
            assertEquals("entrysignature", host.screenName());
            host.click("btnok");
            assertTrue(host.screen().contains("Please sign first."));
            host.answer("OK");
            // Draws one stroke on panels from (20, 20) to (200, 150). The checks below read the
            // saved signature at the stroke's midpoint.
            host.stroke("panels", 20, 20, 200, 150);
            host.click("btnok");
            host.waitSeconds(2);
            assertEquals("shipmentlist", host.screenName());

            host.clickText("Marie Dubois");
            host.waitSeconds(1);
            host.click("btnexec");
            host.click("button_mailbox");
            assertTrue(host.screen().contains("edt_name [EditText] \"Delivered in Mailbox\""));
            host.click("btnok");
            assertEquals("entrypicture", host.screenName());
            // The photo is written to the cache as a PNG, and its path is given to host.camera
            // before the take-picture button is pressed.
            File photo = new File(host.app.getCacheDir(), "mailbox.png");
            Bitmap b = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(200, 40, 40));
            try (FileOutputStream o = new FileOutputStream(photo)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            host.camera(photo.getPath());
            host.click("btntakepicture");
            host.waitSeconds(2);
            assertTrue(host.screen().contains("There are no jobs to do."));

            List<Map<String, String>> sent = host.server.received("put_ssr_log");
            assertEquals(2, sent.size());
            File dir = new File(host.app.getExternalFilesDir(null), "MOB_SIGN");
            String[] expect = {"H310000101 J. Peeters", "H310000102 Delivered in Mailbox"};
            // In id order the rows line up with the posts in the order they were sent: first the
            // signed delivery, then the mailbox one.
            try (Cursor c = host.query("SELECT hawb_id, p_name, signature, send FROM Pod ORDER BY id")) {
                for (int i = 0; i < 2; i++) {
                    c.moveToPosition(i);
                    Map<String, String> got = sent.get(i);
                    assertEquals(expect[i], c.getString(0) + " " + c.getString(1));
                    // Each post carries the recipient name in sub, code 00 and response_code 0.
                    assertEquals(expect[i] + " 00 0", got.get("hawb_id") + " " + got.get("sub") + " " + got.get("code")
                            + " " + got.get("response_code"));
                    assertEquals(1, c.getInt(3));
                    byte[] image = Base64.getDecoder().decode(got.get("sign"));
                    // The decoded upload is compared byte for byte with the stored file, so the
                    // server must get exactly the bytes that were kept.
                    assertArrayEquals(Files.readAllBytes(new File(dir, c.getString(2)).toPath()), image);
                    Bitmap shown = BitmapFactory.decodeByteArray(image, 0, image.length);
                    if (i == 0) {
                        assertTrue(c.getString(2).endsWith(".png"));
                        // (110, 85) is the stroke's midpoint, from (20 + 200) / 2 and (20 + 150) /
                        // 2. (5, 140) lies well away from the stroke.
                        assertEquals(Color.BLACK, shown.getPixel(110, 85)); // on the stroke, on white
                        assertEquals(Color.WHITE, shown.getPixel(5, 140));
                    } else {
                        assertTrue(c.getString(2).endsWith(".jpg"));
                        // Scaling 1200x900 by 1024 / 1200 gives 1024x768, so the 4:3 shape is
                        // kept.
                        assertEquals(1024, shown.getWidth()); // Param.size_picture 1: Medium
                        assertEquals(768, shown.getHeight());
                    }
                }
            }
            try (Cursor c = host.query("SELECT count(*) FROM Shipment WHERE DoneOrNot = 1")) {
                c.moveToFirst();
                assertEquals(2, c.getInt(0));
            }
        } finally {
            host.stop();
        }
    }
}
