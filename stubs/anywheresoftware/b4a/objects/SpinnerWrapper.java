// Stand-in for the B4A core library: Spinner of strings; raises <event>_itemclick(position, value) when the
// user picks an item (not for items set by code).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    static class Adapter extends ArrayAdapter<String> {
        Integer textColor;

        Adapter(Context c) {
            super(c, android.R.layout.simple_spinner_item);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            if (textColor != null && v instanceof TextView) {
                ((TextView) v).setTextColor(textColor);
            }
            return v;
        }
    }

    /** Remembers the selection made by code so that only the user's choices raise ItemClick. */
    static class Listener implements AdapterView.OnItemSelectedListener {
        final BA ba;
        final String ev;
        int last = -1;

        Listener(BA ba, String ev) {
            this.ba = ba;
            this.ev = ev;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != last) {
                last = position;
                ba.raiseEvent(parent, ev + "_itemclick", position, parent.getItemAtPosition(position));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    protected Spinner createView(Context context) {
        return new Spinner(context);
    }

    @Override
    public void innerInitialize(BA ba, String ev) {
        super.innerInitialize(ba, ev);
        adapter();
        if (ba.subExists(ev + "_itemclick")) {
            Listener l = new Listener(ba, ev);
            l.last = getObject().getSelectedItemPosition();
            getObject().setOnItemSelectedListener(l);
        }
    }

    private Adapter adapter() {
        Spinner s = getObject();
        if (!(s.getAdapter() instanceof Adapter)) {
            s.setAdapter(new Adapter(s.getContext()));
        }
        return (Adapter) s.getAdapter();
    }

    private void selectedByCode(int index) {
        if (getObject().getOnItemSelectedListener() instanceof Listener) {
            ((Listener) getObject().getOnItemSelectedListener()).last = index;
        }
    }

    public void Add(String item) {
        Adapter a = adapter();
        a.add(item);
        if (a.getCount() == 1) {
            selectedByCode(0);
        }
    }

    public void AddAll(BA.IterableList list) {
        for (int i = 0; i < list.getSize(); i++) {
            Add(String.valueOf(list.Get(i)));
        }
    }

    public void setPrompt(CharSequence prompt) {
        getObject().setPrompt(prompt);
    }

    public void setSelectedIndex(int index) {
        selectedByCode(index);
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        adapter().textColor = color;
        adapter().notifyDataSetChanged();
    }
}
