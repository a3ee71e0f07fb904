/*
 * Checks that tile 9 opens a shipment's details from a scanned label. A Code128 picture of HAWB
 * 310000102 is generated and handed to host.camera before the tile is clicked. After a second on
 * the barcodescanner screen, the app shows that shipment's details. label builds the picture, and
 * text reads a TextView by its view name. Opening the job this way must leave it not done.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: tile 9 reads a HAWB label with the camera and opens that shipment's details. */
@RunWith(RobolectricTestRunner.class)
public class J13ScanLabelTest {
    @Test
    public void scanLabelOpensShipment() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            // the day's shipments come with delivery sheet DS-0501
            host.downloadSheet("DS-0501");
            assertEquals("main", host.screenName());

            host.camera(label("310000102").getPath());
            host.click("start_panel9");
            assertEquals("barcodescanner", host.screenName());
            host.waitSeconds(1);
            assertEquals("shipmentdetails", host.screenName());
            assertEquals("Hawb > 310000102", text(host, "lblhawb"));
            assertEquals("Marie Dubois", text(host, "lblname"));
            assertEquals("4000 Liège", text(host, "lbltown"));
            android.database.Cursor c = host.query("SELECT doneornot FROM Shipment WHERE hawb = '310000102'");
            c.moveToFirst();
            // doneornot is 0, so scanning only opens the job and does not complete it.
            assertEquals(0, c.getInt(0));
        } finally {
            host.stop();
        }
    }

    static String text(AppHost host, String view) {
        return ((android.widget.TextView) host.find(view)).getText().toString();
    }

    /** A Code128 label picture of the text, as a PNG file. */
    static File label(String text) throws Exception {
        // 600 by 200 is the requested size. The writer may return a wider matrix, so the image
        // takes the width and height of m itself.
        BitMatrix m = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 600, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become black (0) and the rest white (0xFFFFFF), which gives dark
                // bars on a white ground.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("label", ".png");
        // The temporary file is removed when the JVM exits.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }
}
