// Stand-in for the maker's network-platform library (UPaaS, com.alibaba.mbg.upaas): the security
// guard interface through which it decodes protected values and signs requests.
package com.alibaba.mbg.upaas;

public abstract class SecurityGuardWrapper {
    public abstract String decode(String encodedString);

    public abstract String signRequest(String url, int funcType);
}
