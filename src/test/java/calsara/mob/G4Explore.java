package calsara.mob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class G4Explore {
    @Test
    public void run() throws Exception {
        AppHost host = AppHost.startSetUp();
        try {
            host.gps(50.85, 4.35);
            System.out.println("DU " + host.server.received("driver_update").size());
            host.server.add("pickup | id=9003 | hawb_id=PU9003 | hawb=PU9003 | sh_name=NEW CO | sh_zip=1000 | sh_town=Brussels | sh_date=today | pickup_option=P");
            host.server.add("msg | driver=TEST | msg_id=7004 | type=2 | pickup=9003");
            host.waitSeconds(46);
            System.out.println("SVC " + host.services.keySet());
            host.gps(50.86, 4.36);
            System.out.println("DU " + host.server.received("driver_update").size());
            host.waitSeconds(46);
            host.gps(50.87, 4.37);
            System.out.println("DU " + host.server.received("driver_update").size());
            System.out.println(host.screen());
        } finally {
            host.stop();
        }
    }
}
