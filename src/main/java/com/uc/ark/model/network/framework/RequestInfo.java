/*
 * Holds the details of one network request as public fields: addresses, backup use, signature
 * checks, sizes, timings, retries and error data. It converts to JSON by handing itself over as
 * the JSON object.
 */
package com.uc.ark.model.network.framework;

import json.JsonConvertible;

public class RequestInfo implements JsonConvertible {
    public String url;
    public String backup_url;
    public String sevip;
    public String userver_status;
    public String userver_error;
    public String net_rtt;
    public String connect_time;
    public String tag;
    public String algType;
    public boolean is_backup_url;
    public boolean backup_ip;
    public boolean signature;
    public int signature_error;
    public long body_length;
    public boolean cached;
    public int parse_result;
    public int retry_cn;
    public String lib_type;
    public String connect_count;
    public int blocktype;
    /**
     * startTime and endTime are stored as given, and no duration is computed here.
     */
    public long startTime;
    public long endTime;
    public String originalByte;
    public String compByte;
    public String dns_source;
    public int error_code;
    public String error_dcp;
    public boolean engz2;
    public String dictId;

    @Override
    public Object convert2JsonObj() {
        // The same instance is returned, so later field changes also appear in the converted
        // object.
        return this;
    }
}
