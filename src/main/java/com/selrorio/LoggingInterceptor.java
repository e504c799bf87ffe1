/*
 * Logs each HTTP exchange that passes through an OkHttp chain. It forwards the request, times the
 * downstream call, and sends the URL, a trimmed path, the method, an optional request body, the
 * elapsed milliseconds and the response text to Logger. Four nested URL checks decide whether
 * anything is logged at all. Either way, the response from chain.proceed is returned as it came
 * back. The interceptor keeps no fields, so each call works only on its own request and response.
 */
package com.selrorio;

import java.io.IOException;
import java.net.URLDecoder;

import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor{
    /**
     * Gets the body's text by writing it into an in-memory Buffer and reading that back as UTF-8.
     * A null body gives an empty string. An IOException from writeTo yields a decoded constant
     * instead of being rethrown.
     */
    public final String readBody(RequestBody requestBody){
        String content;
        try {
            Buffer copy=new Buffer();
            if(requestBody==null){
                return "";
            }
            requestBody.writeTo(copy);
            content=copy.readUtf8();
        }catch (IOException ignored){content=StringDecoder.decode(new byte[]{}, new byte[]{});}
        return content;
    }
    @Override public Response intercept(Chain chain) throws IOException {
        Checks.checkNotNullParameter(chain, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request request=chain.request();
        HttpUrl url=request.url();
        // t1 and t2 surround only chain.proceed, so the timing covers the later interceptors and
        // the network. Dividing the nanoseconds by 1e6 gives milliseconds, for example 25,300,000
        // ns becomes 25.3.
        long t1 = System.nanoTime();
        Response response=chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies up to 1048576 bytes (1 MiB) into a separate body without consuming the
        // original, so the caller can still read response.body(). Longer responses appear
        // truncated in the log.
        ResponseBody dupBody=response.peekBody(1048576L);
        String pdfUrlStr1 = url.toString();
        Checks.checkNotNullExpressionValue(pdfUrlStr1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each of these four checks is a case-sensitive contains on the URL text. A URL that
        // matches any of them skips all logging and goes straight to the return.
        if (!StringUtilsKt.contains(pdfUrlStr1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
            String url_str = url.toString();
            Checks.checkNotNullExpressionValue(url_str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!StringUtilsKt.contains(url_str, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
                String httpUrlStr1 = url.toString();
                Checks.checkNotNullExpressionValue(httpUrlStr1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(!StringUtilsKt.contains(httpUrlStr1, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
                    String httpUrlStr2 = url.toString();
                    Checks.checkNotNullExpressionValue(httpUrlStr2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(!StringUtilsKt.contains(httpUrlStr2, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
                        String pdfUrlStr2 = url.toString();
                        Checks.checkNotNullExpressionValue(pdfUrlStr2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Removes every case-sensitive occurrence of the configured value from the
                        // URL, so the logged path no longer includes that value.
                        String tempUrlStr = StringUtilsKt.replace(pdfUrlStr2, ConfigHolder.accessor.getValue(),"", false, 4, null);
                        if(StringUtilsKt.contains(tempUrlStr, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
                            // Cuts the path at the first occurrence of the marker. For example, a
                            // marker found at index 5 leaves only the first five characters.
                            int i=StringUtilsKt.indexOf(tempUrlStr, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, false, 6, null);
                            if (tempUrlStr == null) {
                                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            tempUrlStr = tempUrlStr.substring(0, i);
                            Checks.checkNotNullExpressionValue(tempUrlStr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The peeked copy is read in full here, before the branches below, which
                        // log the request first.
                        String respJsonStr=dupBody.string();
                        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), " ",request.headers().toString()));
                        // Takes one of three branches by method and path. If the method matches
                        // neither decoded name, no body is logged. Otherwise, if the path contains
                        // the marker, the RequestBody object's string form is logged. In all other
                        // cases its content is read via readBody and URL-decoded.
                        if(!Checks.areEqual(request.method(), StringDecoder.decode(new byte[]{}, new byte[]{}))&&!Checks.areEqual(request.method(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), url),Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), tempUrlStr),Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), request.method()),StringDecoder.decode(new byte[]{}, new byte[]{})+String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (t2-t1)/1e6d)+ StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }else if(StringUtilsKt.contains(tempUrlStr, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2, null)){
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}),url), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}),tempUrlStr), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), request.method()), Checks.stringPlus(StringDecoder.decode(new byte[]{},new byte[]{}),request.body()),StringDecoder.decode(new byte[]{}, new byte[]{})+String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (t2-t1)/1e6d)+ StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }else{
                            String urlencodeParam = readBody(request.body());
                            try {
                                // URLDecoder turns '+' into a space and %XX escapes into
                                // characters in the given charset, so "a%3Db" becomes "a=b".
                                urlencodeParam = URLDecoder.decode(urlencodeParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } catch (IllegalArgumentException ignored) {
                                // a body that is not URL-encoded (a lone '%') is logged as it is
                            }
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), url),Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), tempUrlStr),Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), request.method()),Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), urlencodeParam), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ((t2 - t1) / 1e6d))+ StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        // log the response body in chunks of 4000 characters
                        if(respJsonStr.length()>4000){
                            // The text is split only when it is longer than 4000 characters. For
                            // example, a length of 9000 gives maxLogNum 2, and the loop logs
                            // characters 0 to 4000, then 4000 to 8000. At i = 2, 12000 >= 9000, so
                            // the rest from 8000 to the end is logged.
                            int maxLogNum=respJsonStr.length()/4000;
                            for (int i = 0;i<=maxLogNum;i++ ){
                                if((i+1)*4000>=respJsonStr.length()){
                                    Logger.log(StringDecoder.decode(new byte[]{},new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{},new byte[]{}),respJsonStr.substring(i*4000)), " ", " "));
                                }else{
                                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}),respJsonStr.substring(i*4000,(i+1)*4000)), " ", " "));
                                }
                            }
                        }else{
                            // Text of 4000 characters or fewer is logged in a single call.
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}),String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}),respJsonStr), " ", ""));
                        }
                    }
                }
            }
        }
        // Returns the original response, which this method left unconsumed.
        Checks.checkNotNullExpressionValue(response, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }
}
