package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for ksoap2's HttpTransportSE: POSTs a SOAP 1.1 envelope with HttpURLConnection and stores the
 * reply element (its children as named text values) in envelope.bodyIn. HTTP errors and SOAP faults throw.
 */
public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    protected final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapObject out = (SoapObject) envelope.bodyOut;
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body><").append(out.getName())
                .append(" xmlns=\"").append(escape(out.getNamespace())).append("\">");
        for (int i = 0; i < out.getPropertyCount(); i++) {
            PropertyInfo p = out.getPropertyInfo(i);
            Object value = p.getValue();
            xml.append('<').append(p.name).append(dotNet ? "" : " xmlns=\"\"").append('>')
                    .append(value == null ? "" : escape(value.toString())).append("</").append(p.name).append('>');
        }
        xml.append("</").append(out.getName()).append("></soap:Body></soap:Envelope>");
        byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body);
            }
            int code = connection.getResponseCode();
            if (code >= 400 && code != 500)
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            Element reply;
            try (InputStream in = code == 500 ? connection.getErrorStream() : connection.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                Node soapBody = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
                reply = elements(soapBody).get(0);
            } catch (Exception e) {
                throw new IOException("HTTP " + code + ": unreadable SOAP reply", e);
            }
            if ("Fault".equals(reply.getLocalName())) {
                Node fault = reply.getElementsByTagName("faultstring").item(0);
                // A plain IOException carries the fault text, where ksoap2 throws its SoapFault,
                // an IOException subtype holding the fault's fields.
                throw new IOException("SOAP Fault: " + (fault == null ? "" : fault.getTextContent()));
            }
            if (code == 500)
                throw new IOException("HTTP 500 " + connection.getResponseMessage());
            SoapObject in = new SoapObject(reply.getNamespaceURI(), reply.getLocalName());
            // Values stay as text Strings, where ksoap2 stores SoapPrimitive objects whose
            // toString gives the same text.
            for (Element child : elements(reply))
                in.addProperty(child.getLocalName(), child.getTextContent());
            envelope.bodyIn = in;
        } finally {
            connection.disconnect();
        }
    }

    public static List<Element> elements(Node parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                list.add((Element) n);
        return list;
    }

    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\r", "&#13;");
    }
}
