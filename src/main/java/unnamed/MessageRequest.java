/*
 * Describes the six-string InsertMessage payload to ksoap2 through KvmSerializable. Indexes 0 to 5
 * map, in the same order in every method, to title, subtitle, message, sendedBy, imei and emails,
 * which are the names SmsWebService.insertMessage sends. The class also holds the service address
 * that every SmsWebService call uses to build its transport.
 */
package unnamed;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class MessageRequest implements KvmSerializable {

    /**
     * Static and mutable, and read each time SmsWebService creates an HttpTransportSE, so a change
     * affects only later calls.
     */
    public static String serviceUrl = "http://webservice.example/WebService.asmx";

    public String title;
    public String subtitle;
    public String message;
    public String sendedBy;
    public String imei;
    public String emails;

    @Override
    public Object getProperty(int i)
    {
        switch (i) {
            case 0:
                return title;
            case 1:
                return subtitle;
            case 2:
                return message;
            case 3:
                return sendedBy;
            case 4:
                return imei;
            case 5:
                return emails;
        }
        // Indexes outside 0 to 5 yield null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in the three switches, since ksoap2 walks indexes 0 to
        // count minus one.
        return 6;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // All six properties are typed as strings; an out-of-range index leaves propertyInfo
        // untouched.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "title";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "subtitle";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "message";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "sendedBy";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "imei";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "emails";
                break;
        }
    }

    @Override
    public void setProperty(int i, Object o) {
        // Each value is stored through toString, so o must not be null; for example index 3 with
        // Integer 7 sets sendedBy to "7".
        switch (i) {
            case 0:
                title = o.toString();
                break;
            case 1:
                subtitle = o.toString();
                break;
            case 2:
                message = o.toString();
                break;
            case 3:
                sendedBy = o.toString();
                break;
            case 4:
                imei = o.toString();
                break;
            case 5:
                emails = o.toString();
                break;
        }
    }
}
