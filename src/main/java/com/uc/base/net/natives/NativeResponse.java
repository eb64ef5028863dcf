/*
 * Wraps a UnetResponseApi and forwards each status, header, connection and body accessor to it, so
 * callers read a response through one type. Every accessor first checks whether the wrapped
 * response is null and then returns a fixed fallback instead of throwing: null for object results
 * and -1 for content length, remote port and status code. getAllHeaders is the only method that
 * builds new objects, converting each NetHeaders.Header into a NativeHeaders.NativeHeader.
 */
package com.uc.base.net.natives;

import com.uc.annotation.Invoker;
import com.uc.base.net.adaptor.NetHeaders;

import java.io.IOException;
import java.io.InputStream;

import http.UnetResponseApi;

// UNET提供的Http回包
// 拓展说明：http.UnetResponseApi中提供了一些common的header的get方法
// 拓展的一些头部信息，客户端用getHeaders(String name)/getLastHeader(String name)来获取
class NativeResponse {

    /**
     * Set only by the constructor and possibly null; when it is null, every getter below returns
     * its fallback value.
     */
    private UnetResponseApi response;

    @Invoker
    public NativeResponse(UnetResponseApi response) {
        this.response = response;
    }

    @Invoker
    public String getAcceptRanges() {
        return response != null ? response.getAcceptRanges() : null;
    }

    @Invoker
    public NativeHeaders.NativeHeader[] getAllHeaders() {
        // Yields null, not an empty array, when there is no response or the header list is null or
        // empty; otherwise the result is a new array of the same length, e.g. three headers give
        // three NativeHeader entries with index i wrapping headers[i] in the same order.
        NativeHeaders.NativeHeader[] result = null;
        if (response != null) {
            NetHeaders.Header[] headers = response.getAllHeaders();
            if (headers == null || headers.length == 0) {
                return result;
            }
            result = new NativeHeaders.NativeHeader[headers.length];
            for (int i = 0; i < headers.length; i++) {
                result[i] = new NativeHeaders.NativeHeader(headers[i]);
            }
        }
        return result;
    }

    @Invoker
    public String getCacheControl() {
        return response != null ? response.getCacheControl() : null;
    }

    /**
     * The key is passed through unchanged, so any matching or merging of repeated headers is left
     * to the wrapped response.
     */
    @Invoker
    public String getCondensedHeader(String key) {
        return response != null ? response.getCondensedHeader(key) : null;
    }

    @Invoker
    public String getConnectionType() {
        return response != null ? response.getConnectionType() : null;
    }

    @Invoker
    public String getContentDisposition() {
        return response != null ? response.getContentDisposition() : null;
    }

    @Invoker
    public String getContentEncoding() {
        return response != null ? response.getContentEncoding() : null;
    }

    @Invoker
    public long getContentLength() {
        // Uses -1 rather than 0 so that a missing response is not mistaken for an empty body.
        return response != null ? response.getContentLength() : -1;
    }

    @Invoker
    public String getContentType() {
        return response != null ? response.getContentType() : null;
    }

    @Invoker
    public String[] getCookies() {
        return response != null ? response.getCookies() : null;
    }

    @Invoker
    public String getEtag() {
        return response != null ? response.getEtag() : null;
    }

    @Invoker
    public String getExpires() {
        return response != null ? response.getExpires() : null;
    }

    @Invoker
    public String getFirstHeader(String name) {
        return response != null ? response.getFirstHeader(name) : null;
    }

    @Invoker
    public String[] getHeaders(String name) {
        return response != null ? response.getHeaders(name) : null;
    }

    @Invoker
    public String getLastHeader(String name) {
        return response != null ? response.getLastHeader(name) : null;
    }

    @Invoker
    public String getLastModified() {
        return response != null ? response.getLastModified() : null;
    }

    @Invoker
    public String getLocation() {
        return response != null ? response.getLocation() : null;
    }

    @Invoker
    public String getPragma() {
        return response != null ? response.getPragma() : null;
    }

    @Invoker
    public String getProtocolVersion() {
        return response != null ? response.getProtocolVersion() : null;
    }

    @Invoker
    public String getProxyAuthenticate() {
        return response != null ? response.getProxyAuthenticate() : null;
    }

    @Invoker
    public String getRemoteAddress() {
        return response != null ? response.getRemoteAddress() : null;
    }

    @Invoker
    public String getRemoteHostName() {
        return response != null ? response.getRemoteHostName() : null;
    }

    @Invoker
    public int getRemotePort() {
        // Uses -1 for the same reason as the content length: 0 could be read as a real value.
        return response != null ? response.getRemotePort() : -1;
    }

    @Invoker
    public int getStatusCode() {
        // Uses -1 because no valid HTTP status is negative, so callers can tell "no response"
        // apart from any real code.
        return response != null ? response.getStatusCode() : -1;
    }

    @Invoker
    public String getStatusLine() {
        return response != null ? response.getStatusLine() : null;
    }

    @Invoker
    public String getStatusMessage() {
        return response != null ? response.getStatusMessage() : null;
    }

    @Invoker
    public String getTransferEncoding() {
        return response != null ? response.getTransferEncoding() : null;
    }

    @Invoker
    public String getWwwAuthenticate() {
        return response != null ? response.getWwwAuthenticate() : null;
    }

    @Invoker
    public String getXPermittedCrossDomainPolicies() {
        return response != null ? response.getXPermittedCrossDomainPolicies() : null;
    }

    @Invoker
    public InputStream readResponse() throws IOException {
        // Yields null when there is no response; otherwise the stream comes from the wrapped
        // response, and any IOException it throws reaches the caller.
        return response != null ? response.readResponse() : null;
    }

}
