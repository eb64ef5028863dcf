/*
 * Serializable bucket of an experiment, exposed through IExperimentBucket: a bucket id, a map of
 * string parameters and a bucket type. equals and toString define how buckets compare and print.
 */
package com.uc.spacex.model.experiment.model;

import experimentbucket.IExperimentBucket;

import jsonutil.JsonUtils;

import java.io.Serializable;
import java.util.Map;

public class ExperimentBucket implements IExperimentBucket, Serializable {

    private String            bucketId;

    private Map<String, String> params;

    private Integer bucketType;

    /**
     * Compares only bucketId and params, so two buckets that differ only in bucketType are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        ExperimentBucket that = (ExperimentBucket) object;

        if (bucketId != null ? !bucketId.equals(that.bucketId) : that.bucketId != null) {
            return false;
        }
        if (params != null ? !params.equals(that.params) : that.params != null) {
            return false;
        }

        return true;
    }

    public String getBucketId() {
        return bucketId;
    }

    /**
     * Unboxes bucketType, so it throws NullPointerException while the field is null.
     */
    public int getBucketType() {
        return bucketType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketType(int buckeType) {
        this.bucketType = buckeType;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Quotes bucketId only when it is non-null and renders params through JsonUtils. A bucket with
     * id b1, no params and type 2 prints {"bucketId":"b1","params":null,"bucketType":2}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{");

        builder.append("\"bucketId\":").append(bucketId == null ? null : "\"" + bucketId + "\"")
               .append(",");

        builder.append("\"params\":").append(params == null ? null : JsonUtils.toJson(params).toString())
               .append(",");

        builder.append("\"bucketType\":").append(bucketType);

        builder.append("}");

        return builder.toString();
    }

}
