/*
 * Sends SOAP 1.1 requests to a .NET service with ksoap2. runQuery puts two string properties into
 * a request and hands it to call. WebserviceCall3 also uses call, with its own envelope. call adds
 * a credentials header, posts the envelope and turns the response, or any exception, into a
 * string.
 */
package com.welvodor.vehiclespeedalarm;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * WebserviceCall's service with two string parameters, Value and Text (MyGetData). Returns the
 * service's answer, or the exception's text, which holds "Exception" (and "SoapFault" for a fault).
 */
public class WebserviceCall2 {

    /**
     * Package-visible so that WebserviceCall3 builds its requests in the same namespace; it also
     * prefixes every SOAPAction.
     */
    String namespace = "http://SMSVoucher.vendor.example/";
    private String url = "http://service.vendor.example/service.asmx";

    public String runQuery(String MethodName, String request, String text) {
        SoapObject soapRequest = new SoapObject(namespace, MethodName);
        soapRequest.addProperty("Value", request);
        soapRequest.addProperty("Text", text);
        return call(MethodName, soapRequest, new SoapSerializationEnvelope(SoapEnvelope.VER11));
    }

    String call(String MethodName, SoapObject request, SoapSerializationEnvelope envelope) {
        try {
            //set user credentials
            Element UserCredentials = new Element().createElement(namespace, "UserCredentials");
            Element UserName = new Element().createElement(namespace, "userName");
            UserName.addChild(Node.TEXT, "m0MywiIHejOnuwJ7JQl3AA==");
            UserCredentials.addChild(Node.ELEMENT, UserName);
            Element Password = new Element().createElement(namespace, "password");
            Password.addChild(Node.TEXT, "ioSukk2X7chxBcjCdc+naW==");
            UserCredentials.addChild(Node.ELEMENT, Password);

            // dotnet service so must provide
            envelope.dotNet = true;
            // The freshly built UserCredentials element, holding userName and password text
            // children, is the envelope's only header.
            envelope.headerOut = new Element[]{UserCredentials};
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
            // The same MethodName names both the request element and the SOAPAction, which is
            // namespace plus MethodName.
            androidHttpTransport.call(namespace + MethodName, envelope);
            return envelope.getResponse().toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Exception.toString gives the class name followed by the message, so callers detect
            // failure by searching the returned text.
            return e.toString();
        }
    }
}
