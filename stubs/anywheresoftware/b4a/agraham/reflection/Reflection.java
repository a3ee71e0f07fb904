// Stand-in for agraham's Reflection library (not served by any registry): calls on the Target object with
// java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    /** Calls Target.method(arg), where type names the parameter type ("java.lang.String", "int", ...). */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = classOf(type);
        Method m = Target.getClass().getMethod(method, t);
        m.setAccessible(true);
        return m.invoke(Target, convert(arg, t));
    }

    /** Reads a public (possibly static) field of Target's class. */
    public Object GetField(String field) throws Exception {
        return Target.getClass().getField(field).get(Target);
    }

    private static Class<?> classOf(String type) throws ClassNotFoundException {
        switch (type) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            case "float": return float.class;
            case "double": return double.class;
            default: return Class.forName(type);
        }
    }

    private static Object convert(String s, Class<?> t) {
        if (t == int.class) return Integer.parseInt(s);
        if (t == long.class) return Long.parseLong(s);
        if (t == boolean.class) return Boolean.parseBoolean(s);
        if (t == float.class) return Float.parseFloat(s);
        if (t == double.class) return Double.parseDouble(s);
        return s;
    }
}
