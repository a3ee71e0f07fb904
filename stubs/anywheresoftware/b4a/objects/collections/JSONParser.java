// Stand-in for the B4A JSONParser (anywheresoftware.b4a.objects.collections.JSONParser) over org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    /** The next JSON object as a Map; nested objects and arrays are plain java.util.Map / java.util.List. */
    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((java.util.Map<?, ?>) toJava(new JSONObject(tokener)));
        return m;
    }

    private static Object toJava(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            LinkedHashMap<String, Object> m = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, toJava(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                l.add(toJava(a.get(i)));
            }
            return l;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
