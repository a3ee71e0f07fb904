package calsara.mob;

/**
 * Activity named only by the boilerplate of the other modules (main.isAnyActivityVisible and
 * initializeProcessGlobals); nothing in the app starts it.
 */
public class newmessages2 extends android.app.Activity {
	public static newmessages2 mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
