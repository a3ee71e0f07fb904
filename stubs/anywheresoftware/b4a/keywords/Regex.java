// Stand-in for the B4A Regex keyword (anywheresoftware.b4a.keywords.Regex) over java.util.regex.
package anywheresoftware.b4a.keywords;

public class Regex {
    /** Replaces every match of pattern in text. */
    public static String Replace(String pattern, String text, String replacement) {
        return text.replaceAll(pattern, replacement);
    }
}
