package calsara.mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.keywords.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The runtime rule that needs the running app (issue 3): CallSubDelayed starts its target, then calls the sub. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesAppTest {
    @Test
    public void callSubDelayedStartsItsTargetActivityThenCallsTheSub() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.waitSeconds(5);
            assertTrue(Common.IsPaused(main.processBA, shipmentdetails.getObject()));
            // tile 9: CallSubDelayed(shipmentdetails, "ReadBarcode"), whose sub does
            // CallSubDelayed3(barcodescanner, "StartReader", shipmentdetails, "BarcodeReader")
            host.click("start_panel9");
            List<Class<?>> screens = new ArrayList<>();
            host.stack.forEach(ac -> screens.add(ac.get().getClass()));
            assertEquals(Arrays.asList(main.class, shipmentdetails.class, barcodescanner.class), screens);
            assertSame(shipmentdetails.class, barcodescanner._callback);
            assertEquals("BarcodeReader", barcodescanner._eventname);
        } finally {
            host.stop();
        }
    }
}
