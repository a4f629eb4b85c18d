/*
 * Provides an OkHttp interceptor that logs each request and its response through LogUtils.
 * LoggingInterceptor reduces the URL to its path, checks it against a set of exact API paths, and
 * logs with a fixed prefix in place of scheme and host. Whitelisted calls log method, path without
 * query, status code and elapsed time only; other POST and PUT requests also log their body, and
 * other responses log their body from a peeked copy so the caller still gets the full body. URLs
 * ending in .apk pass through unlogged unless they fail. A generated match flag ties each request
 * line to its response line.
 */
package com.misanix.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.UUIDUitls;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 拦截器打印详细的请求和响应日志
 */
public class NetworkLogger {

    /**
     * Cuts a non-null path at the first '?': "a/b?x=1" gives "a/b". A path without '?', or one
     * that starts with '?', comes back unchanged.
     */
    public static String stripQuery(String path) {
        int index = path.indexOf('?');
        if (index <= 0) {
            return path;
        }
        return path.substring(0, index);
    }

    /**
     * Entries are relative API paths with no leading slash and no query, the form the
     * interceptor's path extraction produces; a path must match one character for character.
     */
    public static Set<String> createWhitelist() {
        Set<String> whitelist = new HashSet<>(50);
        whitelist.add("healthanalytics/heartrate/initiative/result");
        whitelist.add("hiresearch/v2/users/login");
        whitelist.add("hiresearch/v3/users");
        whitelist.add("hiresearch/users/project");
        whitelist.add("hiresearch/users/check");
        whitelist.add("hiresearch/v1/user/joined/check");
        whitelist.add("hiresearch/v2/users/project");
        whitelist.add("hiresearch/users/resetpwd");
        whitelist.add("hiresearch/users/checktoken");
        whitelist.add("hiresearch/users/sendverificationcode");
        whitelist.add("hiresearch/users/checkverificationcode");
        whitelist.add("hhiresearch/users/huawei_login");
        whitelist.add("healthanalytics/heartrate/initiative/results");
        whitelist.add("healthanalytics/heartrate/initiative/synchronize/measureData");
        whitelist.add("hiresearch/users/getPersonInformation");
        whitelist.add("hiresearch/users/userCode");
        whitelist.add("hiresearch/users/emergencyContact");
        whitelist.add("hiresearch/users/feedback");
        whitelist.add("healthanalytics/voluntarily/dailyppg");
        whitelist.add("healthanalytics/voluntarily/dailyrr");
        whitelist.add("hiresearch/users/diagnosis");
        whitelist.add("hiresearch/aliyun/sts/token");
        whitelist.add("healthanalytics/heartrate/measure/statistics");
        whitelist.add("healthanalytics/heartrate/synchronize/measureData");
        whitelist.add("healthanalytics/heartrate/synchronize/day");
        whitelist.add("hiresearch/users/devicetoken");
        whitelist.add("hiresearch/hms_login");
        whitelist.add("hiresearch/hms_login/bindHuaweiAccount");
        whitelist.add("hiresearch/users/uploadDeviceInfo");
        whitelist.add("hiresearch/users/getDiagnosisInfo");
        whitelist.add("hiresearch/users/accountBind");
        whitelist.add("hiresearch/users/getHiResearchUserSession");
        whitelist.add("hiresearch/question/commitQuestion");
        whitelist.add("operationsmgr/userscore/batchIncreaseScoreBycode");
        whitelist.add("hiresearch/question/queryQuestionList");
        whitelist.add("hiresearch/concern/getConcernInfo");
        whitelist.add("hiresearch/concern/addConcernInfo");
        whitelist.add("hiresearch/concern/isRegistHeartstudy");
        whitelist.add("hiresearch/concern/processingConcernRequest");
        whitelist.add("operationsmgr/userscore/queryscore");
        whitelist.add("hiresearch/users/commoninfo");
        whitelist.add("concern/user/parseId");
        return whitelist;
    }

    /**
     * 创建拦截器
     */
    public static Interceptor createInterceptor() {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        //日志打印白名单，这类请求仅打印结果响应码，不打印响应内容
        interceptor.setWhitelist(createWhitelist());
        return interceptor;
    }

    public static class LoggingInterceptor implements Interceptor {

        private static final String TAG = "LoggingInterceptor";

        /**
         * Paths whose bodies are never logged; starts empty, so a bare LoggingInterceptor logs
         * every body it can. setWhitelist stores the given set itself, so later changes to that
         * set take effect.
         */
        private Set<String> whitelist;

        public LoggingInterceptor() {
            this.whitelist = new HashSet<>(0);
        }

        public void setWhitelist(Set<String> whitelist) {
            this.whitelist = whitelist;
        }

        @Override
        public Response intercept(Interceptor.Chain chain)
                throws IOException {
            Request request = chain.request();
            // The start time is taken before the request is logged, so the reported cost includes
            // that logging as well as the network call.
            long startTime = System.currentTimeMillis();
            // The id from UUIDUitls.createId appears in both the request and response lines so the
            // two can be paired when calls interleave.
            String matchFlag = UUIDUitls.createId();

            String encodedPath = request.url().toString();
            // Downloads ending in .apk skip all logging, so their body is never peeked into
            // memory; only a failure is logged before it is rethrown.
            if (isApkUrl(encodedPath)) {
                try {
                    return chain.proceed(request);
                } catch (IOException e) {
                    LogUtils.w(TAG, "获取响应失败，"
                            + Log.getStackTraceString(e));
                    throw e;
                }
            }

            int index = encodedPath.indexOf("://");
            if (index > 0) {
                index += 3;
                index = encodedPath.indexOf('/', index);
                if (index > 0) {
                    encodedPath = encodedPath.substring(index + 1);
                } else {
                    encodedPath = "";
                }
            } else {
                encodedPath = "";
            }
            // Matching ignores the query, so query parameters never keep a path out of the
            // whitelist.
            boolean isWhitelisted = isWhitelisted(encodedPath);

            // Logs show this fixed prefix instead of the real scheme and host; for whitelisted
            // paths the query is dropped as well.
            String url = "https://xxxxx/" + encodedPath;
            if (isWhitelisted) {
                url = stripQuery(url);
            }

            logRequest(request, url, isWhitelisted, matchFlag);
            Response response;
            try {
                // A failed call is logged with its url and rethrown unchanged, so callers see the
                // same IOException.
                response = chain.proceed(request);
            } catch (IOException e) {
                LogUtils.w(TAG, "获取响应失败，url:" + url + ","
                        + Log.getStackTraceString(e));
                throw e;
            }
            long receiveTime = System.currentTimeMillis();

            logResponse(response, url, isWhitelisted, matchFlag, receiveTime - startTime);
            return response;
        }

        /**
         * Checks the full URL string, so a query after ".apk" sends the request through normal
         * logging.
         */
        private static boolean isApkUrl(String path) {
            return !TextUtils.isEmpty(path) && path.endsWith(".apk");
        }

        /**
         * Only POST and PUT have their bodies logged; any other method logs method and url alone.
         */
        private boolean isWriteMethod(String method) {
            return "POST".equals(method) || "PUT".equals(method);
        }

        private void logRequest(Request request, String url,
                                boolean isWhitelisted,
                                String matchFlag) {
            String method = request.method();

            JSONObject jsonObject = new JSONObject();
            // Whitelisted paths and methods other than POST or PUT log one line without a body.
            if (isWhitelisted || !isWriteMethod(method)) {
                LogUtils.i(TAG, String.format("发送请求： %s %s ,"
                                + " match flag:%s",
                        request.method(),
                        url, matchFlag));
            } else if (request.body() instanceof FormBody) {
                // Form fields become a JSON object keyed by field name; a repeated name keeps only
                // its last value because put overwrites.
                FormBody body = (FormBody) request.body();
                if (body != null) {
                    for (int index = 0; index < body.size(); index++) {
                        try {
                            jsonObject.put(body.name(index), body.value(index));
                        } catch (JSONException e) {
                            LogUtils.w(TAG, "打印日志失败，,"
                                    + Log.getStackTraceString(e));
                            LogUtils.i(TAG, String.format("发送请求： %s %s ,"
                                            + " match flag:%s",
                                    request.method(),
                                    url, matchFlag));
                        }
                    }
                }
                LogUtils.i(TAG, String.format("发送请求： %s %s, match flag:%s,  %n%s",
                        request.method(),
                        url, matchFlag,
                        jsonObject.toString()));
            } else {
                // Any other body is serialized in full into memory and logged as UTF-8 text; a
                // request without a body logs nothing at all.
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    String reqBodyJson = readRequestBody(requestBody, url);
                    LogUtils.i(TAG, String.format("发送请求： %s %s, match flag:%s,  %n%s",
                            request.method(),
                            url, matchFlag,
                            reqBodyJson));
                }
            }
        }

        private boolean isWhitelisted(String path) {
            path = stripQuery(path);
            return whitelist.contains(path);
        }

        private String readRequestBody(RequestBody requestBody,
                                       String url) {
            // writeTo serializes the whole body into the buffer; a failure logs a warning and
            // returns an empty string.
            okio.Buffer buffer = new okio.Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                LogUtils.w(TAG, "获取请求body失败，"
                        + "url:" + url + "," + Log.getStackTraceString(e));
                return "";
            }
            return buffer.readUtf8();
        }

        private String readResponseBody(ResponseBody responseBody,
                                        String url) {
            String body;
            try {
                // string() reads and closes this body, which is why it is only ever given the
                // peeked copy.
                body = responseBody.string();
            } catch (IOException e) {
                LogUtils.w(TAG, "获取响应body内容失败，"
                        + "url:" + url + "," + Log.getStackTraceString(e));
                return "";
            }
            return body;
        }

        private void logResponse(Response response, String url,
                                 boolean isWhitelisted,
                                 String matchFlag, long costTime) {
            // Whitelisted responses log status code, url and cost, never the body.
            if (isWhitelisted) {
                LogUtils.i(TAG, String.format("接收响应: %d %s, match flag:%s, 耗时："
                                + "%dms",
                        response.code(),
                        url,
                        matchFlag,
                        costTime));
                return;
            }

            ResponseBody responseBody;

            try {
                // peekBody buffers up to the given byte count into a separate body and leaves the
                // original unread for the caller; with Long.MAX_VALUE the whole body is held in
                // memory at once.
                responseBody = response.peekBody(Long.MAX_VALUE);
            } catch (IOException e) {
                // If peeking fails the response is still returned by intercept; only the body is
                // left out of the log.
                LogUtils.w(TAG, "获取响应body失败，"
                        + "url:" + url + "," + Log.getStackTraceString(e));
                LogUtils.i(TAG, String.format("接收响应: %d %s, match flag:%s, 耗时："
                                + "%dms",
                        response.code(),
                        url,
                        matchFlag, costTime));
                return;
            }

            // An unreadable peeked body is logged as an empty string.
            String json = readResponseBody(responseBody, url);

            LogUtils.i(TAG, String.format("接收响应: %d %s, match flag:%s, 耗时："
                            + "%dms, %n返回json:%s",
                    response.code(),
                    url,
                    matchFlag, costTime, json));

        }

    }
}
