package http;

import com.uc.base.net.adaptor.NetHeaders;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * One HTTP request as the app builds it: method, headers, body and the engine's load options.
 */
public interface UnetRequestApi {
    void addHeader(String key, String value);

    void addHeaders(ArrayList<NetHeaders.Header> headers);

    boolean containsHeaders(String name);

    void disableContentMismatchCheck();

    void disableHttp2();

    void disableZstd();

    NetHeaders.Header[] getAllHeaders();

    NetHeaders.Header[] getHeaders(String name);

    String getMethod();

    String getUrl();

    void ignoreSSLErrorIfOccurs();

    boolean isUseBackupDnsIp();

    boolean isZstdSupport();

    void neverClearReferer();

    void removeHeader(NetHeaders.Header header);

    void removeHeaders(String name);

    void setAcceptEncoding(String contentEncoding);

    void setBodyProvider(InputStream body, long contentLength);

    void setBodyProvider(String filePath);

    void setBodyProvider(byte[] body);

    void setContentType(String contentType);

    void setLogTag(String logTag);

    void setMethod(String method);

    boolean setZstdSupport(boolean supported);

    void updateHeader(String key, String value);
}
