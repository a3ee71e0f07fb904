// Stand-in for the B4A StringBuilder as the keywords package names it; the parser passes one object of this type
// to handlers declared with either StringBuilderWrapper.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper extends anywheresoftware.b4a.objects.StringBuilderWrapper {
}
