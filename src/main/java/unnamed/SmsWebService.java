/*
 * Client for a SOAP 1.1 web service at MessageRequest.serviceUrl. Each public call builds a
 * SoapObject of named, typed properties, wraps it in a .NET-style envelope and sends it through a
 * new HttpTransportSE. The three counter calls run on a plain thread through a Runnable and return
 * 1 at once. insertMessage instead runs InsertMessageTask and blocks until it finishes, then
 * returns the server's integer. InsertMessageTask calls isNetworkAvailable before sending.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.concurrent.ExecutionException;

import msm.payamakyar.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SmsWebService {

    /**
     * Used both as the XML namespace of each request element and as the prefix of its SOAPAction,
     * for example this value followed by InsertMessage.
     */
    String namespace = "http://tempuri.org/";
    /**
     * Source of the content resolver, resources, connectivity service and toasts;
     * InsertMessageTask reaches it through its owner reference.
     */
    Context context;
    /**
     * Read once at construction and sent by insertMessage; the counter calls read ANDROID_ID
     * afresh instead.
     */
    String androidId;

    public SmsWebService(Context context) {
        this.context = context;
        try {
            // If the lookup throws, insertMessage sends "No" in its place.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "No";
        }
    }


    /**
     * Fire-and-forget: the returned 1 only means the request was started, not that the server
     * counted it.
     */
    public int increaseFavoriteCount(int id) {
        String methodSoapAction = namespace + "IncreaseFavoriteCount2";
        SoapObject soapObject = new SoapObject(namespace, "IncreaseFavoriteCount2");
        PropertyInfo idProperty = new PropertyInfo();
        idProperty.setName("id");
        idProperty.setValue(id);
        idProperty.setType(int.class);
        soapObject.addProperty(idProperty);

        // Read here without a try, unlike in the constructor, so a failure here propagates to the
        // caller.
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        PropertyInfo androidIdProperty = new PropertyInfo();
        androidIdProperty.setName("androidID");
        androidIdProperty.setValue(androidID);
        androidIdProperty.setType(String.class);
        soapObject.addProperty(androidIdProperty);

        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 format the request the way .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MessageRequest.serviceUrl);

        // The thread is never joined, so several calls run independently and may finish in any
        // order.
        new Thread(new IncreaseFavoriteRunnable(this, androidHttpTransport, methodSoapAction, envelope)).start();
        return 1;
    }

    // The imei argument is not sent; the device's Android ID is used instead.
    public int insertMessage(String title, String subtitle, String message, String sendedBy,
                             String imei, String emails) throws InterruptedException, ExecutionException
    {
        String methodSoapAction = namespace + "InsertMessage";
        // Adds seven parameters in this order: title, subtitle, message, sendedBy, imei, emails
        // and check.
        SoapObject soapObject = new SoapObject(namespace, "InsertMessage");

        PropertyInfo titleProperty = new PropertyInfo();
        titleProperty.setName("title");
        titleProperty.setValue(title);
        titleProperty.setType(String.class);
        soapObject.addProperty(titleProperty);

        PropertyInfo subtitleProperty = new PropertyInfo();
        subtitleProperty.setName("subtitle");
        subtitleProperty.setValue(subtitle);
        subtitleProperty.setType(String.class);
        soapObject.addProperty(subtitleProperty);

        PropertyInfo messageProperty = new PropertyInfo();
        messageProperty.setName("message");
        messageProperty.setValue(message);
        messageProperty.setType(String.class);
        soapObject.addProperty(messageProperty);

        PropertyInfo sendedByProperty = new PropertyInfo();
        sendedByProperty.setName("sendedBy");
        sendedByProperty.setValue(sendedBy);
        sendedByProperty.setType(String.class);
        soapObject.addProperty(sendedByProperty);

        PropertyInfo imeiProperty = new PropertyInfo();
        imeiProperty.setName("imei");
        imeiProperty.setValue(androidId);
        imeiProperty.setType(String.class);
        soapObject.addProperty(imeiProperty);

        PropertyInfo emailsProperty = new PropertyInfo();
        emailsProperty.setName("emails");
        emailsProperty.setValue(emails);
        emailsProperty.setType(String.class);
        soapObject.addProperty(emailsProperty);

        // check carries the app's validator_url string resource, not caller input.
        String validatorUrl = context.getResources().getString(R.string.validator_url);
        PropertyInfo checkProperty = new PropertyInfo();
        checkProperty.setName("check");
        checkProperty.setValue(validatorUrl);
        checkProperty.setType(String.class);
        soapObject.addProperty(checkProperty);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        // One-element array because the task runs on another thread and cannot return an int;
        // InsertMessageTask writes it only after a successful parse.
        int[] result = new int[1];
        result[0] = -1;

        HttpTransportSE androidHttpTransport = new HttpTransportSE(MessageRequest.serviceUrl);

        // Waits for the background call, so the server's reply (or -1 on failure) is returned.
        new InsertMessageTask(this, androidHttpTransport, methodSoapAction, envelope, result)
                .execute(context).get();
        // For example a reply body of 42 returns 42, while with no network the task never calls
        // the service.
        return  result[0];
    }

    /**
     * Counts CONNECTING as available as well as CONNECTED, so a request may start before the link
     * is fully up; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        boolean result = false;
        ConnectivityManager conMgr =  (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        if (activeNetwork == null)
        {
            return false;
        }
        else
        {
            NetworkInfo.State state = activeNetwork.getState();
            if ((state == NetworkInfo.State.CONNECTED) || (state == NetworkInfo.State.CONNECTING))
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Same pattern as increaseFavoriteCount, but for the IncreaseSentCount2 operation: the id plus
     * a freshly read Android ID, sent on a new thread, with 1 returned at once.
     */
    public int increaseSentCount(int id) {
        String methodSoapAction = namespace + "IncreaseSentCount2";
        SoapObject soapObject = new SoapObject(namespace, "IncreaseSentCount2");
        PropertyInfo idProperty = new PropertyInfo();
        idProperty.setName("id");
        idProperty.setValue(id);
        idProperty.setType(int.class);
        soapObject.addProperty(idProperty);

        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        PropertyInfo androidIdProperty = new PropertyInfo();
        androidIdProperty.setName("androidID");
        androidIdProperty.setValue(androidID);
        androidIdProperty.setType(String.class);
        soapObject.addProperty(androidIdProperty);

        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MessageRequest.serviceUrl);

        new Thread(new IncreaseSentRunnable(this, androidHttpTransport, methodSoapAction, envelope)).start();
        return 1;
    }

    /**
     * Unlike the other counters, sends only the id, with no Android ID, to the IncreaseDeleteCount
     * operation.
     */
    public int increaseDeleteCount(int id) {
        String methodSoapAction = namespace + "IncreaseDeleteCount";
        SoapObject soapObject = new SoapObject(namespace, "IncreaseDeleteCount");
        PropertyInfo idProperty = new PropertyInfo();
        idProperty.setName("id");
        idProperty.setValue(id);
        idProperty.setType(int.class);
        soapObject.addProperty(idProperty);

        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(MessageRequest.serviceUrl);
        // Returns before the call completes; IncreaseDeleteRunnable only prints any failure.
        new Thread(new IncreaseDeleteRunnable(this, androidHttpTransport, methodSoapAction, envelope)).start();
        return 1;
    }

}
