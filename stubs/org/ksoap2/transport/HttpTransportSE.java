// Stands in for ksoap2's org.ksoap2.transport.HttpTransportSE: POSTs the envelope to the service
// URL with its SOAPAction header over java.net.HttpURLConnection (so the JVM's proxy settings
// apply) and reads the answer into the envelope. An HTTP error other than a SOAP fault throws, and so
// does a failed connection, with its cause's name first in the message.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {
    private final String url;
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xw = new KXmlSerializer();
        xw.setOutput(out, "UTF-8");
        env.write(xw);
        xw.flush();
        byte[] request = out.toByteArray();

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(20000);
        c.setReadTimeout(20000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        c.setRequestProperty("SOAPAction", soapAction);
        c.setFixedLengthStreamingMode(request.length);
        try (OutputStream os = c.getOutputStream()) {
            os.write(request);
        } catch (IOException e) {
            // A failed connection names its cause first ("java.net.ConnectException: ..."), the
            // form in which the callers tell a connection error from an answer.
            throw new IOException(e);
        }
        int status = c.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        try (InputStream in = status == HttpURLConnection.HTTP_OK ? c.getInputStream() : c.getErrorStream()) {
            XmlPullParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            env.parse(parser);
        } finally {
            c.disconnect();
        }
    }
}
