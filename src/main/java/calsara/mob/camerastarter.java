package calsara.mob;

/**
 * Code module named only by the boilerplate of the other modules (main.initializeProcessGlobals);
 * no sub of it is called.
 */
public class camerastarter {
public static String  _process_globals() throws Exception{
return "";
}
}
