// Stands in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes a SOAP 1.1
// envelope (header elements, then the call with its parameters; with dotNet set the parameters
// are in the call's namespace, as .NET services bind them) and reads the answer: the result
// element's text becomes a SoapPrimitive, and a SOAP fault throws.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Base64;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    boolean base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return bodyIn;
    }

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI);
        xw.setPrefix("d", XSD);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element e : headerOut) {
                e.write(xw);
            }
        }
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        SoapObject call = (SoapObject) bodyOut;
        String ns = dotNet ? call.namespace : "";
        if (dotNet) {
            xw.setPrefix("", call.namespace);
        }
        xw.startTag(call.namespace, call.name);
        for (PropertyInfo p : call.properties) {
            xw.startTag(ns, p.name);
            if (p.value == null) {
                xw.attribute(XSI, "nil", "true");
            } else if (p.value instanceof String) {
                xw.attribute(XSI, "type", "d:string");
                xw.text((String) p.value);
            } else if (p.value instanceof byte[] && base64) {
                xw.attribute(XSI, "type", "d:base64Binary");
                xw.text(Base64.getEncoder().encodeToString((byte[]) p.value));
            } else {
                // Integer, Long and Boolean values throw here, whereas ksoap2's default
                // marshalling writes them with their xsd types.
                throw new RuntimeException("Cannot serialize: " + p.value);
            }
            xw.endTag(ns, p.name);
        }
        xw.endTag(call.namespace, call.name);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        Document doc = new Document();
        doc.parse(parser);
        Element answer = firstElement(doc.getRootElement().getElement(ENV, "Body"));
        if (answer == null) {
            throw new IOException("SOAP body is empty");
        }
        if (ENV.equals(answer.getNamespace()) && "Fault".equals(answer.getName())) {
            // A fault ends here in a plain IOException carrying the code and string, not in
            // ksoap2's SoapFault object.
            throw new IOException("SoapFault - faultcode: '" + text(answer.getElement(null, "faultcode"))
                    + "' faultstring: '" + text(answer.getElement(null, "faultstring")) + "'");
        }
        Element result = firstElement(answer);
        // A structured result gives only its element's own text as a SoapPrimitive here, where
        // ksoap2 builds a SoapObject from its child elements.
        bodyIn = result == null ? null : new SoapPrimitive(result.getNamespace(), result.getName(), text(result));
    }

    private static Element firstElement(Element parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getType(i) == Node.ELEMENT) {
                return parent.getElement(i);
            }
        }
        return null;
    }

    private static String text(Element e) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < e.getChildCount(); i++) {
            if (e.isText(i)) {
                sb.append(e.getText(i));
            }
        }
        return sb.toString();
    }
}
