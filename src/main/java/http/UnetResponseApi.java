package http;

import com.uc.base.net.adaptor.NetHeaders;

import java.io.IOException;
import java.io.InputStream;

/**
 * The answer to a request: status, headers (common ones by name) and the body stream.
 */
public interface UnetResponseApi {
    String getAcceptRanges();

    NetHeaders.Header[] getAllHeaders();

    String getCacheControl();

    String getCondensedHeader(String name);

    String getConnectionType();

    String getContentDisposition();

    String getContentEncoding();

    long getContentLength();

    String getContentType();

    String[] getCookies();

    String getEtag();

    String getExpires();

    String getFirstHeader(String name);

    String[] getHeaders(String name);

    String getLastHeader(String name);

    String getLastModified();

    String getLocation();

    String getPragma();

    String getProtocolVersion();

    String getProxyAuthenticate();

    String getRemoteAddress();

    String getRemoteHostName();

    int getRemotePort();

    int getStatusCode();

    String getStatusLine();

    String getStatusMessage();

    String getTransferEncoding();

    String getWwwAuthenticate();

    String getXPermittedCrossDomainPolicies();

    InputStream readResponse() throws IOException;
}
