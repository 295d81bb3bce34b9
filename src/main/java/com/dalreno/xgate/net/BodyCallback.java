/*
 * Retrofit callback that turns a raw response body into a T and hands it to onSuccess, or calls
 * onError with a message from the app's string resources. A String type gets the body text
 * unchanged; any other type is parsed from JSON with Gson.
 */
package com.dalreno.xgate.net;

import com.google.gson.Gson;
import com.obleria.common.util.LogUtil;
import com.dalreno.xgate.R;
import com.dalreno.xgate.app.StrawberryApp;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BodyCallback<T> implements Callback<ResponseBody> {
    private Gson gson = new Gson();
    private Type type;

    public abstract void onSuccess(int httpCode, T response, String message);

    public abstract void onError(int httpCode, String message);

    public BodyCallback(Type actualBeanType) {
        this.type = actualBeanType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            ResponseBody body = response.body();
            if (body != null) {
                String responseJson = body.string();
                T responseBean = null;
                // A parameterized type such as List<Foo> never equals String.class, so it goes
                // through Gson; empty text leaves the bean null.
                if (!type.equals(String.class)) {
                    if (responseJson != null && !responseJson.equals("")) {
                        responseBean = (T) GsonInstrumentation.fromJson(gson, responseJson, type);
                    }
                } else {
                    responseBean = (T) responseJson;
                }
                // 200 is passed whatever response.code() was; Retrofit leaves body() null for
                // non-2xx responses, so those reach the else branch.
                onSuccess(HttpURLConnection.HTTP_OK, responseBean, StrawberryApp.instance.getString(R.string.request_success));
            } else {
                onError(0, StrawberryApp.instance.getString(R.string.request_server_error, response.code()));
            }
        } catch (Exception e) {
            // Catches read and Gson failures, and also any exception thrown inside the subclass's
            // onSuccess, which then ends in onError too.
            onError(0, StrawberryApp.instance.getString(R.string.request_unknown_error));
            LogUtil.log("RequestError", "Message: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Runs on network failure or cancellation; NetApi.resetApis runs before the error is
        // reported.
        NetApi.resetApis();
        onError(0, StrawberryApp.instance.getString(R.string.request_failure));
    }
}
