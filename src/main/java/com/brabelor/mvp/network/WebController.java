/*
 * Volley request that returns the body as a UTF-8 string and hands both success and failure to one
 * listener, along with the caller's request code.
 */
package com.brabelor.mvp.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class WebController<T> extends Request<T> {

    private final WebResponseListener listener;
    private final int requestCode;

    public WebController(int method, String url, WebResponseListener listener, int requestCode) {
        // Errors go to onWebRequestError, and anything it throws is printed so it does not escape
        // Volley's delivery.
        super(method, url, error -> {
            try {
                listener.onWebRequestError(error.toString(), requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The header charset is ignored. Only String works as T, since the body is always a String
        // and deliverResponse casts it back to String.
        return Response.success((T) new String(response.data, StandardCharsets.UTF_8), null);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onWebRequestResponse((String) response, requestCode);
    }

    /**
     * Extends Volley's own listener types, so implementers must also supply onResponse and
     * onErrorResponse.
     */
    public interface WebResponseListener extends Response.Listener<String>, Response.ErrorListener {

        void onWebRequestResponse(String response, int requestCode);

        void onWebRequestError(String error, int requestCode) throws Exception;
    }
}
