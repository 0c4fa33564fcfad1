/*
 * Logs each HTTP call after it completes, with its elapsed time, headers and bodies. It reads the
 * response body fully for the log and then returns a copy of the response whose new body is made
 * from those same bytes. Request bodies are logged only for PUT and POST, through bodyToString.
 * Response text goes through unescape, which turns backslash escapes into characters and falls
 * back to the raw text if decoding fails.
 */
package com.quavivex.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import shared.common.log.LogPrinter;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Timing covers chain.proceed, so it includes the later interceptors as well as the
        // network round trip.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        double t2 = System.nanoTime() - t1;
        String respContent = null;
        byte[] respBytes = null;
        MediaType mediaType = null;
        // Nanoseconds to milliseconds: 25,300,000 ns becomes 25.3, printed with one decimal.
        double time = t2 / 1000000.0;
        if (responseBody != null) {
            mediaType = responseBody.contentType();
            // bytes() reads the body to the end and a body can be read only once, so it is
            // rebuilt below for the caller from the same bytes; the text is for the log alone.
            respBytes = responseBody.bytes();
            // The charset comes from the content type when it names one, and UTF-8 is used
            // otherwise.
            respContent = new String(respBytes, mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8));
        }
        // Other methods, such as PATCH or HEAD, are not logged, but their body is still rebuilt
        // below.
        switch (request.method()) {
            case "GET":
            case "DELETE": {
                // GET and DELETE log an empty string as the request body.
                LogPrinter.print("%s %s in %.1fms\n%s\nbody:%s\n\nResponse: %d\n%s\nbody:%s\n",
                        request.method(), request.url(), time,
                        request.headers(), "",
                        response.code(), response.headers(), unescape(respContent));

            }
            break;
            case "PUT":
            case "POST": {

                LogPrinter.print("%s %s in %.1fms\n%s\nbody:%s\n\nResponse: %d\n%s\nbody:%s\n",
                        request.method(), request.url(), time,
                        request.headers(), bodyToString(request),
                        response.code(), response.headers(), unescape(respContent));
            }
            break;

        }
        if (respBytes != null) {
            // The body is rebuilt from the bytes already read, with the original media type; when
            // the response had no body, null is set again.
            responseBody = ResponseBody.create(mediaType, respBytes);
        }
        // A new response is built because the original body has already been consumed.
        Response.Builder builder = response.newBuilder();
        builder.body(responseBody);
        return builder.build();
    }

    private String bodyToString(final Request request) {

        try {
            // Multipart bodies are not read, so uploaded file contents stay out of memory and out
            // of the log.
            if (request.body() instanceof MultipartBody) {
                return "this is a file upload request,can't print request body content";
            }
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            // Writes the request body into an in-memory buffer.
            copy.body().writeTo(buffer);
            // The bytes are decoded as UTF-8 whatever charset the request declares.
            return buffer.readUtf8();
        } catch (final IOException e) {
            // If writing the body fails, the log shows the exception message instead of the body.
            return e.getMessage();
        }
    }

    public String unescape(String string) {
        try {
            return unescapeString(string);
        } catch (RuntimeException e) {
            // A stray backslash or a short unicode escape is logged as it came, not thrown at the
            // caller.
            return string;
        }
    }

    private String unescapeString(String string) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        int i = 0, len = string.length();
        char c;
        // Each escape shrinks to one character, so the output is never longer than len.
        StringBuffer sb = new StringBuffer(len);
        int t;
        while (i < len) {
            c = string.charAt(i++);
            if (c == '\\') {
                c = string.charAt(i++);
                if (c == 'u') {
                    t = 0;
                    for (int j = 0; j < 4; j++) {
                        c = string.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Four hex digits are folded into one value; for the escape of
                                // 0041, t goes 0, 0, 4, 65, giving 'A'.
                                t = (t << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                t = (t << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                t = (t << 4) + 10 + c - 'A';
                                break;
                            default:
                                // Any character that is not a hex digit aborts the decoding, and
                                // unescape then returns the raw string.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // Four hex digits fit exactly in a char, so the cast loses nothing.
                    sb.append((char) t);
                } else {
                    if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                    // Escapes other than t, r, n and f keep the character and drop the backslash,
                    // so an escaped quote becomes a plain quote.
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
