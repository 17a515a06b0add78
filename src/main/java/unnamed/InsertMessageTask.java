/*
 * Runs the InsertMessage SOAP call off the UI thread and reports the outcome with toasts.
 * onPreExecute shows a please-wait toast. doInBackground checks connectivity, makes the call and
 * writes the server's integer reply into the caller's one-element array. onPostExecute turns the
 * returned "send_ok" or "error" into a thanks or network-error toast.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import msm.payamakyar.R;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class InsertMessageTask extends AsyncTask<Context, String, String> {
    final SmsWebService owner;
    private final HttpTransportSE transport;
    private final String soapAction;
    private final SoapSerializationEnvelope envelope;
    /**
     * Shared with SmsWebService.insertMessage, which blocks on get() and then reads slot 0; the
     * slot keeps the caller's -1 unless the reply parses as an int.
     */
    private final int[] result;

    InsertMessageTask(SmsWebService owner, HttpTransportSE transport, String soapAction, SoapSerializationEnvelope envelope, int[] result) {
        this.owner = owner;
        this.transport = transport;
        this.soapAction = soapAction;
        this.envelope = envelope;
        this.result = result;
    }

    @Override
    protected String doInBackground(Context[] contexts)
    {
        String result;
        try
        {
            // With no network this returns "error" without touching the transport, leaving
            // result[0] unchanged.
            if (!this.owner.isNetworkAvailable())
                return "error";
            try
            {
                this.transport.call(this.soapAction, this.envelope);
                Object response = this.envelope.getResponse();
                // The local String result hides this field, hence the explicit this; a non-numeric
                // reply throws here and falls through to "error".
                this.result[0] = Integer.parseInt(response.toString());
                result = "send_ok";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                result = "error";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = "error";
        }
        return result;
    }

    @Override
    protected void onPreExecute()
    {
        CustomToast.buildToast(this.owner.context, this.owner.context.getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(String string)
    {
        showResult(string);
    }

    protected void showResult(String string)
    {
        // Any string other than "error" counts as success.
        if (TextUtils.equals("error", string))
        {
            CustomToast.buildToast(this.owner.context, this.owner.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }
        CustomToast.buildToast(this.owner.context, this.owner.context.getString(R.string.thanks_send), Toast.LENGTH_LONG).show();
    }
}
