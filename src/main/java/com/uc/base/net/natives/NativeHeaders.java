package com.uc.base.net.natives;

import com.uc.annotation.Invoker;
import com.uc.base.net.adaptor.NetHeaders;

/**
 * Headers as the native side reads them.
 */
class NativeHeaders {

    static class NativeHeader {
        @Invoker
        public final String name;
        @Invoker
        public final String value;

        NativeHeader(NetHeaders.Header header) {
            name = header.name;
            value = header.value;
        }
    }
}
