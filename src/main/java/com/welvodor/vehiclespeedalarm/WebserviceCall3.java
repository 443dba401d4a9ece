package com.welvodor.vehiclespeedalarm;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * WebserviceCall's service with a file: its bytes as base64Binary (Value) and its name (FileName),
 * for ProcessData101. Returns the service's answer ("OK" once stored) or the exception's text.
 */
public class WebserviceCall3 {

    public String runQuery(String MethodName, byte[] bytes, String fileName) {
        WebserviceCall2 service = new WebserviceCall2();
        SoapObject request = new SoapObject(service.namespace, MethodName);
        request.addProperty("Value", bytes);
        request.addProperty("FileName", fileName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        new MarshalBase64().register(envelope);
        return service.call(MethodName, request, envelope);
    }
}
