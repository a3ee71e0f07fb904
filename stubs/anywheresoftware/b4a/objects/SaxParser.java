// Stand-in for the B4A SaxParser (anywheresoftware.b4a.objects): a SAX parse raising StartElement/EndElement subs.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParserFactory;

public class SaxParser {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    /**
     * Parses the whole stream before returning. Raises prefix_StartElement(uri, name, attributes) and
     * prefix_EndElement(uri, name, text) on the BA; each end event gets its own text object with the
     * element's own characters.
     */
    public void Parse(InputStream in, String eventPrefix) throws Exception {
        final String start = eventPrefix.toLowerCase(BA.cul) + "_startelement";
        final String end = eventPrefix.toLowerCase(BA.cul) + "_endelement";
        // Only each open element's text is stacked here; B4A's SaxParser also keeps a public
        // Parents list of the open elements' names, which this stub lacks.
        final ArrayDeque<StringBuilder> texts = new ArrayDeque<>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                texts.push(new StringBuilder());
                AttributesWrapper aw = new AttributesWrapper();
                aw.setObject(attributes);
                ba.raiseEvent2(null, true, start, false, uri, name(localName, qName), aw);
            }

            @Override
            public void characters(char[] ch, int offset, int length) {
                if (!texts.isEmpty()) {
                    texts.peek().append(ch, offset, length);
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                anywheresoftware.b4a.keywords.StringBuilderWrapper text = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
                text.Initialize();
                text.Append(texts.pop().toString());
                ba.raiseEvent2(null, true, end, false, uri, name(localName, qName), text);
            }
        });
    }

    private static String name(String localName, String qName) {
        return localName == null || localName.isEmpty() ? qName : localName;
    }

    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
    }
}
