package org.ksoap2;

/** Stand-in for ksoap2's SoapEnvelope (SOAP 1.1 only): holds the request body and the parsed reply body. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        // Only stored, where ksoap2 also picks the envelope namespaces from the version.
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
