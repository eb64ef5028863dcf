/*
 * Serves the http.UnetResponseApi interface for a UnetResponse by casting it to UnetResponseData
 * and reading its fields. Header getters scan the data's header entries in order and compare names
 * without case, so most named getters are thin wrappers over getFirstHeader. Status, location and
 * body come straight from fields of the data. Remote address, host and port return fixed null or
 * 0, and getCondensedHeader always throws.
 */
package com.uc.base.net.unet.adaptor;

import com.uc.base.net.adaptor.NetHeaders;
import com.uc.base.net.unet.util.HttpUtil;
import com.uc.base.net.unet.util.NetLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.UnetResponse;

import impl.UnetResponseData;

public class UnetResponseAdaptor implements http.UnetResponseApi{

    /**
     * Cast to UnetResponseData in every accessor that reads it except getProtocolVersion, so
     * another UnetResponse type makes those calls throw ClassCastException.
     */
    private UnetResponse mUnetResponse;

    public UnetResponseAdaptor(UnetResponse unetResponse) {
        mUnetResponse = unetResponse;
    }

    @Override
    public String getAcceptRanges() {
        return getFirstHeader("Accept-Ranges");
    }

    @Override
    public NetHeaders.Header[] getAllHeaders() {
        // Builds a new NetHeaders on each call, keeping the order and duplicates of the response
        // entries.
        NetHeaders netHeaders = new NetHeaders();
        for (Map.Entry<String, String> entry : ((UnetResponseData)mUnetResponse).headers.entries) {
            NetHeaders.Header header = new NetHeaders.Header(entry.getKey(), entry.getValue());
            netHeaders.headerList.add(header);
        }
        NetLog.e("unet", "UnetResponseAdaptor getAllHeaders:"+netHeaders.toString());
        return netHeaders.toArray();
    }

    @Override
    public String getCacheControl() {
        return getFirstHeader("Cache-Control");
    }

    @Override
    public String getCondensedHeader(String key) {
        throw new UnsupportedOperationException("no impl in unet. ");
    }

    @Override
    public String getConnectionType() {
        return getFirstHeader("Connection");
    }

    @Override
    public String getContentDisposition() {
        return getFirstHeader("Content-Disposition");
    }

    @Override
    public String getContentEncoding() {
        return getFirstHeader("Content-Encoding");
    }

    @Override
    public long getContentLength() {

        // Stays -1 when the header is missing or not a number, because Long.parseLong(null) also
        // throws NumberFormatException; for example "1024" gives 1024 while "abc" or no header
        // gives -1.
        long contentLength = -1;
        try {
            String contentLengthStr = getFirstHeader("Content-Length");
            contentLength = Long.parseLong(contentLengthStr);
        } catch (NumberFormatException e) {
        }
        return contentLength;
    }

    @Override
    public String getContentType() {
        return getFirstHeader("Content-Type");
    }

    @Override
    public String[] getCookies() {
        // All Set-Cookie values are returned, since a response may carry several.
        return getHeaders("Set-Cookie");
    }

    @Override
    public String getEtag() {
        return getFirstHeader("Etag");
    }

    @Override
    public String getExpires() {
        return getFirstHeader("Expires");
    }

    @Override
    public String getFirstHeader(String key) {
        // A null key gives null; otherwise the value of the first case-insensitive match, or null
        // if none matches.
        if (key == null) {
            return null;
        }
        for (Map.Entry<String, String> header : ((UnetResponseData)mUnetResponse).headers.entries) {
            if (key.equalsIgnoreCase(header.getKey())) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override
    public String[] getHeaders(String key) {
        if (key == null) {
            return null;
        }
        // Unlike the request adaptor's getHeaders, no match gives an empty array rather than null.
        List<String> result = new ArrayList<String>(4);
        for (Map.Entry<String, String> header : ((UnetResponseData)mUnetResponse).headers.entries) {
            if (key.equalsIgnoreCase(header.getKey())) {
                result.add(header.getValue());
            }
        }
        return result.toArray(new String[result.size()]);
    }

    @Override
    public String getLastHeader(String key) {
        // the same with firstHeader
        return getFirstHeader(key);
    }

    @Override
    public String getLastModified() {
        return getFirstHeader("Last-Modified");
    }

    @Override
    public String getLocation() {
        NetLog.e("unet", "UnetResponseAdaptor getLocation");
        return ((UnetResponseData)mUnetResponse).location;
    }

    @Override
    public String getPragma() {
        return getFirstHeader("Pragma");
    }

    @Override
    public String getProtocolVersion() {
        return HttpUtil.getProtocolVersion(mUnetResponse);
    }

    @Override
    public String getProxyAuthenticate() {
        return getFirstHeader("Proxy-Authenticate");
    }

    @Override
    public String getRemoteAddress() {
        return null;
    }

    @Override
    public String getRemoteHostName() {
        return null;
    }

    @Override
    public int getRemotePort() {
        return 0;
    }

    @Override
    public int getStatusCode() {
        return ((UnetResponseData)mUnetResponse).statusCode;
    }

    @Override
    public String getStatusLine() {
        return ((UnetResponseData)mUnetResponse).statusLine;
    }

    /**
     * Returns the same status line as getStatusLine, not a separate reason phrase.
     */
    @Override
    public String getStatusMessage() {
        return ((UnetResponseData)mUnetResponse).statusLine;
    }

    @Override
    public String getTransferEncoding() {
        return getFirstHeader("Transfer-Encoding");
    }

    @Override
    public String getWwwAuthenticate() {
        return getFirstHeader("Www-Authenticate");
    }

    @Override
    public String getXPermittedCrossDomainPolicies() {
        return getFirstHeader("X-Permitted-Cross-Domain-Policies");
    }

    @Override
    public InputStream readResponse() throws IOException {
        // Returns the stream held by the response data, the same object on every call; nothing
        // here opens or resets it.
        return ((UnetResponseData)mUnetResponse).inputStream;
    }
}
