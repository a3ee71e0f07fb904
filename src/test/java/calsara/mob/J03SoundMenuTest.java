/*
 * Presets Sound_Jobs to laser1.mp3 so a changed choice can be told apart. It records the sounds
 * played while the driver taps lblsound1, which must both play and show a different name. The save
 * must write that name to Param row Num 1 and to starter._gsound_jobs, then return to main.
 */
package calsara.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3, the settings' Sound menu: the driver hears and chooses the jobs' sound, saves it, and is back home. */
@RunWith(RobolectricTestRunner.class)
public class J03SoundMenuTest {
    @Test
    public void chooseAndSaveTheJobsSound() throws Exception {
        AppHost host = AppHost.startSetUp("UPDATE Param SET Sound_Jobs = 'laser1.mp3'");
        try {
            host.waitSeconds(3);
            host.click("start_panel8");
            host.menu("Sound");
            assertEquals("sound_setup", host.screenName());
            // Listening starts before the tap, so the sample played by it is recorded and must be
            // the only one.
            List<String> played = host.listenToSounds();
            host.click("lblsound1");
            host.waitSeconds(1);
            String chosen = ((android.widget.TextView) host.find("lblsound1")).getText().toString();
            assertNotEquals("laser1.mp3", chosen);
            assertEquals(List.of(chosen), played);
            host.click("btnsave");

            Cursor c = host.query("SELECT Sound_Jobs FROM Param WHERE Num = 1");
            c.moveToFirst();
            assertEquals(chosen, c.getString(0));
            assertEquals(chosen, starter._gsound_jobs);
            assertEquals("main", host.screenName());
        } finally {
            host.stop();
        }
    }
}
