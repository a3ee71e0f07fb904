package calsara.mob;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzScreensBScratch {
    private void open(AppHost h, Class<?> c) {
        h.app.startActivity(new Intent(h.app, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        h.pump();
    }
    private String q(String sql) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(starter._gsql1.ExecQuery(sql));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c.getRowCount(); i++) { c.setPosition(i); sb.append(c.GetString("v")).append(';'); }
        return sb.toString();
    }
    @Test
    public void run() throws Exception {
        AppHost h = AppHost.start();
        try {
            starter._gsql1.ExecNonQuery("UPDATE Param SET setup_pswd = '" + wqxs._hexapswd(null, "1234") + "'");
            open(h, tools_password.class);
            h.step("print");
            h.step("type editpswd nope");
            h.step("click btnpswd");
            h.step("print");
            h.step("answer OK");
            h.step("type editpswd 1234");
            h.step("click btnpswd");
            h.step("click imgviewn2");
            h.step("print");
            starter._gsql1.ExecNonQuery("INSERT INTO Messages VALUES (NULL,1,1,NULL,'hello',0,'R',77,'01/01/2024','10:00:00',NULL)");
            h.step("click butresetmsg");
            h.step("print");
            h.step("answer " + wqxs._traduct(null, 500));
            System.out.println("MSGS after reset: " + q("SELECT count(*) AS v FROM Messages"));
            h.step("click btntools3_2");
            // messages
            starter._gsql1.ExecNonQuery("INSERT INTO Messages VALUES (NULL,1,1,NULL,'hello driver',0,'R',78,'01/01/2024','10:00:00',NULL)");
            starter._gsql1.ExecNonQuery("INSERT INTO Shipment (id,pds,hawb_id,IdPu,sh_name,sh_town,validate_driver,doneornot) VALUES (500,'P','H500','9001','ACME','Brussels',0,0)");
            starter._gsql1.ExecNonQuery("INSERT INTO Messages VALUES (NULL,2,1,'H500',NULL,0,'R',79,'01/01/2024','10:01:00',NULL)");
            anywheresoftware.b4a.keywords.Common.CallSubDelayed(main.processBA, messageslist2.getObject(), "SpinnerOpen");
            h.pump();
            h.step("print");
            String id1 = q("SELECT id AS v FROM Messages WHERE msg_id = 78").replace(";", "");
            String id2 = q("SELECT id AS v FROM Messages WHERE msg_id = 79").replace(";", "");
            messageslist2._openmessage(id1); h.pump();
            h.step("print");
            h.step("answer OK");
            System.out.println("READ msg1: " + q("SELECT read AS v FROM Messages WHERE msg_id = 78") + " services=" + h.services.keySet());
            h.step("click lblseq");
            h.step("print");
            h.step("answer " + wqxs._traduct(null, 64));
            h.step("print");
            h.step("type edittly2 too far");
            h.step("click btntools1");
            System.out.println("READ msg2: " + q("SELECT read||'/'||msg AS v FROM Messages WHERE msg_id = 79"));
            h.step("print");
            h.step("back");
            // reminder
            starter._gsql1.ExecNonQuery("UPDATE Param SET Msg_remind = 1");
            h.app.startService(new Intent(h.app, reminder.class)); h.pump();
            android.app.NotificationManager nm = (android.app.NotificationManager) h.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            System.out.println("NOTIFS: " + shadowOf(nm).getAllNotifications().size() + " remind=" + q("SELECT Msg_remind AS v FROM Param") + " services=" + h.services.keySet());
            starter._gsql1.ExecNonQuery("DELETE FROM Shipment"); starter._gsql1.ExecNonQuery("DELETE FROM Messages");
            h.app.startService(new Intent(h.app, reminder.class)); h.pump();
            System.out.println("NOTIFS2: " + shadowOf(nm).getAllNotifications().size() + " remind=" + q("SELECT Msg_remind AS v FROM Param"));
            // sound
            open(h, sound_setup.class);
            h.step("print");
            h.step("click lblsound2");
            h.step("click btnsave");
            System.out.println("SOUNDS: " + q("SELECT Sound_Messages||','||Sound_Jobs||','||Sound_Reminder AS v FROM Param"));
            // incoming details
            starter._gsql1.ExecNonQuery("INSERT INTO Shipment (id,pds,hawb_id,IdPu,sh_name,sh_address,sh_zip,sh_town,cn_name,weight,pieces,validate_driver,doneornot) VALUES (501,'P','H501','9002','ACME','Main st 1','1000','Brussels','Bob','12','2',0,0)");
            starter._inc_data_transferfrom = "H501";
            open(h, incoming_data_details.class);
            h.step("print");
        } finally { h.stop(); }
    }
}
