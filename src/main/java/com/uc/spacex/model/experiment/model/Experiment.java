/*
 * Serializable model of one experiment: identifiers, name and description, an AB tag, a bucket, a
 * list of filters, a status, begin and end times, and a local status. Numeric fields are boxed, so
 * an unset one is null, while the getters and setters use primitives. equals identifies an
 * experiment by a subset of its fields, and toString renders a JSON-like string.
 */
package com.uc.spacex.model.experiment.model;

import experimentbucket.IExperimentBucket;
import experimentstatus.ExperimentLocalStatus;

import java.io.Serializable;
import java.util.List;

public class Experiment implements Serializable {

    /**
     * getId and getExperimentId both return this field and unbox it, so either one throws
     * NullPointerException while it is null.
     */
    private Long id;

    private String                scenarioId;

    private String                layerId;

    private Integer               type;

    /**
     * 实验名称
     */
    private String                experimentName;

    /**
     * 实验简述
     */
    private String                description;

    private String                abTag;

    /**
     * Compared in equals. getExperimentBucket and getConcreteExperimentBucket return this same
     * object, the first typed as IExperimentBucket.
     */
    private ExperimentBucket      experimentBucket;

    /**
     * 过滤器
     */
    private List<Filter>          filter;

    private Integer               status;

    /**
     * 实验开始时间
     */
    private Long                  beginTime;

    /**
     * 实验结束时间
     */
    private Long                  endTime;

    /**
     * Not compared in equals; toString prints it last, under the key experimentStatusType.
     */
    private ExperimentLocalStatus localStatus;

    /**
     * Two experiments are equal when id, scenarioId, beginTime, endTime and experimentBucket all
     * match, with null matching only null. Name, description, tag, type, layer, filters, status
     * and local status are ignored. For example, two experiments with id 5 and the same scenario,
     * times and bucket but different names are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Experiment that = (Experiment) object;

        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        if (scenarioId != null ? !scenarioId.equals(that.scenarioId) : that.scenarioId != null) {
            return false;
        }

        if (beginTime != null ? !beginTime.equals(that.beginTime) : that.beginTime != null) {
            return false;
        }
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) {
            return false;
        }
        if (experimentBucket != null ? !experimentBucket.equals(that.experimentBucket)
                                     : that.experimentBucket != null) {
            return false;
        }

        return true;
    }

    public String getABTag() {
        return abTag;
    }

    /**
     * Unboxes beginTime, so it throws NullPointerException while the field is null. The same holds
     * for getEndTime, getStatus and getType.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public IExperimentBucket getExperimentBucket() {
        return getConcreteExperimentBucket();
    }

    public ExperimentBucket getConcreteExperimentBucket() {
        return experimentBucket;
    }

    public long getExperimentId() {
        return id;
    }

    public ExperimentLocalStatus getExperimentLocalStatus() {
        return localStatus;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public List<Filter> getFilter() {
        return filter;
    }

    public long getId() {
        return id;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setABTag(String abTag) {
        this.abTag = abTag;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExperimentBucket(ExperimentBucket experimentBucket) {
        this.experimentBucket = experimentBucket;
    }

    public void setExperimentLocalStatus(ExperimentLocalStatus localStatus) {
        this.localStatus = localStatus;
    }

    public void setExperimentName(String experimentName) {
        this.experimentName = experimentName;
    }

    public void setFilter(List<Filter> filter) {
        this.filter = filter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null strings become empty quoted strings. Null numbers and a null bucket or filter list
     * print as bare null. String values go between quotes as they are. For example, id 7 with
     * every other field unset gives output that starts
     * {"id":7,"scenarioId":"","layerId":"","type":null and ends "experimentStatusType":null}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{");

        builder.append("\"id\":").append(id).append(",");

        builder.append("\"scenarioId\":\"").append(scenarioId == null ? "" : scenarioId)
               .append("\",");

        builder.append("\"layerId\":\"").append(layerId == null ? "" : layerId).append("\",");

        builder.append("\"type\":").append(type).append(",");

        builder.append("\"experimentName\":\"").append(experimentName == null ? ""
                                                                              : experimentName)
               .append("\",");

        builder.append("\"description\":\"").append(description == null ? "" : description)
               .append("\",");

        builder.append("\"abTag\":\"").append(abTag == null ? "" : abTag).append("\",");

        builder.append("\"experimentBucket\":")
               .append(experimentBucket == null ? null : experimentBucket.toString()).append(",");

        builder.append("\"filter\":").append(filter == null ? null : filter.toString()).append(",");

        builder.append("\"status\":").append(status).append(",");

        builder.append("\"beginTime\":").append(beginTime).append(",");

        builder.append("\"endTime\":").append(endTime).append(",");

        // Appended through the local status's own toString, with no quotes; this entry has no
        // trailing comma because it is last.
        builder.append("\"experimentStatusType\":").append(localStatus);

        builder.append("}");
        return builder.toString();
    }

}
