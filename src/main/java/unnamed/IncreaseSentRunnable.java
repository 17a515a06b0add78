/*
 * Performs one SOAP call with the given transport, action and envelope on whatever thread runs it;
 * SmsWebService.increaseSentCount starts it on a new thread.
 */
package unnamed;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class IncreaseSentRunnable implements Runnable {
    final SmsWebService owner;
    private final HttpTransportSE transport;
    private final String soapAction;
    private final SoapSerializationEnvelope envelope;

    IncreaseSentRunnable(SmsWebService owner, HttpTransportSE transport, String soapAction, SoapSerializationEnvelope envelope) {
        this.owner = owner;
        this.transport = transport;
        this.soapAction = soapAction;
        this.envelope = envelope;
    }

    @Override
    public void run() {
        // Failures end up only in the printed stack trace, and the reply is ignored, so callers
        // cannot tell success from failure.
        try {
            transport.call(soapAction, envelope);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
