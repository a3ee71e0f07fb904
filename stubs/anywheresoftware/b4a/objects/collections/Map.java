// Stand-in for the B4A Map (anywheresoftware.b4a.objects.collections.Map): a java.util.Map kept in insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public void Initialize() {
        setObject(new LinkedHashMap<>());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        java.util.Map m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object GetKeyAt(int index) {
        return entryAt(index).getKey();
    }

    public Object GetValueAt(int index) {
        return entryAt(index).getValue();
    }

    private java.util.Map.Entry entryAt(int index) {
        Iterator<java.util.Map.Entry> it = getObject().entrySet().iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }
}
