/*
 * Converts an XML stream into nested insertion-ordered maps through the SAX parser's start and end
 * element events, which share a stack in _elements. The bottom entry collects the root element,
 * and each open element holds a slot that becomes a map only once a child closes into it. _parse2
 * needs the parser and stack that _class_globals creates and _initialize then sets up.
 */
package calsara.mob;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

// Turns an XML document into nested maps: {root: {child: value}}. An element with children becomes a
// java.util.Map, an element with text only its String ("" when empty), and a repeated tag a java.util.List.
public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so the method table loaded on the first instance's initialization is reused by later
     * instances.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.SaxParser _parser = null;
    public java.util.ArrayList<java.util.LinkedHashMap<String, Object>> _elements = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "calsara.mob.xml2map");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _parser = new anywheresoftware.b4a.objects.SaxParser();
        _elements = new java.util.ArrayList<>();
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _parser.Initialize(this.ba);
        return "";
    }

    // Malformed XML throws.
    public anywheresoftware.b4a.objects.collections.Map _parse2(File.InputStreamWrapper _input) throws Exception {
        // Drops entries that a parse which threw midway left on the stack.
        _elements.clear();
        _elements.add(new java.util.LinkedHashMap<>());
        _parser.Parse((java.io.InputStream) _input.getObject(), "Parser");
        // After a well-formed document the stack is back to this single entry, now holding the
        // root.
        java.util.LinkedHashMap<String, Object> _result = _elements.remove(0);
        return (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _result);
    }

    public String _parser_startelement(String _uri, String _name, anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception {
        // Children are collected lazily: an element that gets none stays a text value.
        _elements.add(null);
        return "";
    }

    @SuppressWarnings("unchecked")
    public String _parser_endelement(String _uri, String _name, anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception {
        // Trace for <a><b>1</b><b>2</b></a>: the first b closes with text "1" into a new map for
        // a, the second finds "1" and makes the list ["1","2"], then a closes to give
        // {a:{b:[1,2]}}.
        java.util.LinkedHashMap<String, Object> _children = _elements.remove(_elements.size() - 1);
        Object _value = _children == null ? _text.ToString() : _children;
        int _last = _elements.size() - 1;
        java.util.LinkedHashMap<String, Object> _parent = _elements.get(_last);
        if (_parent == null) {
            _parent = new java.util.LinkedHashMap<>();
            _elements.set(_last, _parent);
        }
        Object _old = _parent.get(_name);
        // A stored value is never null, as it is always a text String or a map, so null here means
        // the tag is new.
        if (_old == null) {
            _parent.put(_name, _value);
        } else if (_old instanceof java.util.List) {
            ((java.util.List<Object>) _old).add(_value);
        } else {
            java.util.ArrayList<Object> _list = new java.util.ArrayList<>();
            _list.add(_old);
            _list.add(_value);
            _parent.put(_name, _list);
        }
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }
}
