/*
 * Retrofit callback for responses wrapped in a JSON envelope with Code, Message and data fields.
 * The envelope's Code, not the HTTP status, decides between onSuccess and onCodeError, and the
 * data text becomes the bean T. Subclasses must implement onSuccess; they may override onError,
 * which does nothing by default, and onCodeError, which forwards to onError.
 */
package com.dalreno.xgate.net;

import com.google.gson.Gson;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EnvelopeCallback<T> implements Callback<ResponseBody> {
    private Gson gson = new Gson();
    private Type type;

    protected void onError(int httpCode, String message) {
    }

    protected void onCodeError(int errorCode, T response, String message) {
        onError(errorCode, message);
    }

    public abstract void onSuccess(int httpCode, T response, String message);

    public EnvelopeCallback(Type actualBeanType) {
        this.type = actualBeanType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            // Retrofit's body() is null for non-2xx statuses, and 2xx codes other than 200, such
            // as 201, are rejected here too.
            if (body == null || response.code() != HttpURLConnection.HTTP_OK) {
                onError(0, StrawberryApp.instance.getString(R.string.request_server_error, response.code()));
                return;
            }

            String responseEnvelope = body.string();
            JSONTokener parser = new JSONTokener(responseEnvelope);
            // A body that is a JSON array or a bare value fails this cast and ends in the catch as
            // an unknown error.
            JSONObject json = (JSONObject) parser.nextValue();

            int code = 0;
            String message = "";
            String data = "";
            T responseBean = (T) data;

            // Missing fields keep their defaults; no Code means 0, which goes to onCodeError.
            if(json.has("Code")){
                code = json.getInt("Code");
            }

            if(json.has("Message")){
                message = json.getString("Message");
            }

            if(json.has("data")) {
                // getString returns a nested object or array as its JSON text, which Gson then
                // parses.
                data = json.getString("data");
                responseBean = (T) data;
            }

            if(!type.equals(String.class)){
                if(responseBean != null && !data.equals("")){
                    responseBean = (T) GsonInstrumentation.fromJson(gson, data, type);
                } else {
                    responseBean = null;
                }
            }

            // Example: {"Code":200,"Message":"ok","data":...} calls onSuccess(200, bean, "ok"),
            // while Code 1005 or any other value calls onCodeError with the same bean and message.
            switch (code) {
                case HttpURLConnection.HTTP_OK:
                    onSuccess(code, responseBean, message);
                    break;
                case 1005:
                    onCodeError(code, responseBean, message);
                    break;
                default:
                    onCodeError(code, responseBean, message);
                    break;
            }
        } catch (Exception e) {
            onError(0, StrawberryApp.instance.getString(R.string.request_unknown_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        NetApi.resetApis();
        onError(0, StrawberryApp.instance.getString(R.string.request_failure));
    }
}
