package calsara.mob;

/**
 * Activity named only by the boilerplate of the other modules (main.isAnyActivityVisible and
 * initializeProcessGlobals); nothing in the app starts it.
 */
public class refused_why extends android.app.Activity {
	public static refused_why mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
