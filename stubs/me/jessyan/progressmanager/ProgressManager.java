/*
 * Only request bodies are wrapped and progress only goes to the log. The ProgressManager library
 * also reports progress to listeners registered per URL and tracks response bodies; this stub has
 * no listeners and leaves responses untouched.
 */
package me.jessyan.progressmanager;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stands in for the ProgressManager library (no registry serves it). with adds an OkHttp network
 * interceptor that counts the bytes of each request body as it is written and logs the upload
 * progress of the URL (every 10 %, and at the end).
 */
public class ProgressManager {
    private static final String TAG = "ProgressManager";
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            if (request.body() == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder()
                    .method(request.method(), new ProgressBody(request.body(), request.url().toString()))
                    .build());
        });
    }

    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final String url;

        ProgressBody(RequestBody body, String url) {
            this.body = body;
            this.url = url;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastStep = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long step = total > 0 ? written * 10 / total : -1;
                    if (step != lastStep) {
                        lastStep = step;
                        Log.d(TAG, "upload " + url + ": " + written + "/" + total + " bytes");
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
