// Stand-in for the B4A runtime's B4AException: wraps an exception (LastException, starter's Application_Error).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    /** The exception as text, e.g. "java.io.IOException: not found". */
    public String getMessage() {
        return getObject().toString();
    }
}
