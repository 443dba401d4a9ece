// Stands in for ksoap2's org.ksoap2.serialization.MarshalBase64: registered on an envelope, it lets
// byte[] parameters go out as xsd:base64Binary (for the file upload of WebserviceCall3).
package org.ksoap2.serialization;

public class MarshalBase64 {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
