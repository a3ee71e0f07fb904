// Stand-in for the B4A OkHttp library (anywheresoftware.b4h.okhttp): hands each request on to okhttp3.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
    private static OkHttpClient client;
    /** Requests whose result has not yet been handed to the main thread (the host waits for them). */
    private static final java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger();
    private String eventName;

    /** Results are raised as eventName_ResponseSuccess / eventName_ResponseError on the BA given to Execute. */
    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        synchronized (OkHttpClientWrapper.class) {
            if (client == null) {
                client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
            }
        }
        setObject(client);
    }

    /** Runs the request in the background; the result event is posted to the main thread. */
    public static int pendingCalls() {
        return pending.get();
    }

    public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
        pending.incrementAndGet();
        getObject().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // ResponseError gets (reason, status code, taskId) in this stub, with -1 as the
                // code when the call itself fails; B4A's OkHttp library passes the OkHttpResponse
                // first, as (Response, Reason, StatusCode, TaskId).
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror",
                        false, new Object[]{e.toString(), -1, taskId});
                pending.decrementAndGet();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    OkHttpResponse r = new OkHttpResponse();
                    r.setObject(response);
                    ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId,
                            eventName + "_responsesuccess", false, new Object[]{r, taskId});
                    return;
                }
                String reason;
                try {
                    reason = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (reason.isEmpty()) {
                    reason = response.code() + " " + response.message();
                }
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror",
                        false, new Object[]{reason, response.code(), taskId});
                pending.decrementAndGet();
            }
        });
        return true;
    }

    /**
     * The URL as sent. The system property b4h.okhttp.redirect ("fromPrefix=toPrefix[,...]") lets a run point
     * a company address (e.g. https://host10.example/) at the local server stand-in (http://127.0.0.1:8080/).
     */
    static String redirect(String url) {
        String map = System.getProperty("b4h.okhttp.redirect", "");
        for (String pair : map.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && url.startsWith(pair.substring(0, eq).trim())) {
                return pair.substring(eq + 1).trim() + url.substring(pair.substring(0, eq).trim().length());
            }
        }
        return url;
    }

    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        private byte[] data;
        private String contentType = "application/octet-stream";

        public void InitializeGet(String url) {
            setObject(new Request.Builder().url(redirect(url)).get());
            data = null;
        }

        public void InitializePost2(String url, byte[] data) {
            setObject(new Request.Builder().url(redirect(url)));
            this.data = data;
        }

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        Request build() {
            if (data != null) {
                getObject().post(RequestBody.create(MediaType.parse(contentType), data));
            }
            return getObject().build();
        }
    }

    public static class OkHttpResponse extends AbsObjectWrapper<Response> {
        /** Copies the body to output in the background, then raises eventName_StreamFinish(success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream output,
                                      final boolean closeWhenDone, final int taskId) {
            final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
            final Response response = getObject();
            new Thread(() -> {
                boolean success = false;
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        output.write(buf, 0, n);
                    }
                    output.flush();
                    success = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                } finally {
                    if (closeWhenDone) {
                        try {
                            output.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, taskId, event, false,
                        new Object[]{success, taskId});
                pending.decrementAndGet();
            }, "OkHttpResponse-" + taskId).start();
        }
    }
}
