package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Stand-in for ksoap2's SoapSerializationEnvelope: dotNet puts the parameters in the method's namespace. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first child of the reply element (its text), or null when there is none. */
    public Object getResponse() {
        SoapObject body = (SoapObject) bodyIn;
        // Gives only the first child, where ksoap2 returns all of them when there are several.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }
}
