// Stand-in for the B4A core library: ListView of single-line items styled by SingleLineLayout.Label;
// raises <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    /** Look of the single-line items: Label is a template whose text size, colour, gravity and typeface are used. */
    public static class SingleLineLayout {
        public LabelWrapper Label;
        public int ItemHeight;
    }

    static class Adapter extends BaseAdapter {
        final ArrayList<CharSequence> texts = new ArrayList<>();
        final ArrayList<Object> values = new ArrayList<>();
        final SingleLineLayout single = new SingleLineLayout();

        Adapter(Context c) {
            single.Label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(c));
            single.ItemHeight = (int) (50 * c.getResources().getDisplayMetrics().density);
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView t = new TextView(parent.getContext());
            TextView tpl = single.Label.getObject();
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpl.getTextSize());
            t.setTextColor(tpl.getTextColors());
            t.setGravity(tpl.getGravity());
            t.setTypeface(tpl.getTypeface());
            t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, single.ItemHeight));
            t.setText(texts.get(position));
            return t;
        }
    }

    private Adapter adapter() {
        ListView lv = getObject();
        if (!(lv.getAdapter() instanceof Adapter)) {
            lv.setAdapter(new Adapter(lv.getContext()));
        }
        return (Adapter) lv.getAdapter();
    }

    @Override
    public void innerInitialize(final BA ba, final String ev) {
        super.innerInitialize(ba, ev);
        final Adapter a = adapter();
        if (ba.subExists(ev + "_itemclick")) {
            getObject().setOnItemClickListener((p, v, position, id) ->
                    ba.raiseEvent(p, ev + "_itemclick", position, a.values.get(position)));
        }
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        Adapter a = adapter();
        a.texts.add(text);
        a.values.add(value);
        a.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        Adapter a = adapter();
        a.texts.remove(index);
        a.values.remove(index);
        a.notifyDataSetChanged();
    }

    public int getSize() {
        return adapter().getCount();
    }

    public SingleLineLayout getSingleLineLayout() {
        return adapter().single;
    }
}
