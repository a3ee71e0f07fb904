// Stand-in for the B4A core library: size (pixels) and scale (density) of a layout area.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
