package calsara.mob;

/**
 * Activity named only by the boilerplate of the other modules (main.isAnyActivityVisible and
 * initializeProcessGlobals); nothing in the app starts it.
 */
public class reasons extends android.app.Activity {
	public static reasons mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
