/*
 * Serializable filter condition of an experiment, held as three strings: a key, an operator and a
 * value.
 */
package com.uc.spacex.model.experiment.model;

import java.io.Serializable;

public class Filter implements Serializable {

    private String            filterKey;

    private String            filterOper;

    private String            filterValue;

    public String getFilterKey() {
        return filterKey;
    }

    public String getFilterOper() {
        return filterOper;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setFilterOper(String filterOper) {
        this.filterOper = filterOper;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * Every value is wrapped in quotes, so a null field prints as the quoted text null. Key k,
     * operator eq and a null value give {"filterKey":"k","filterOper":"eq","filterValue":"null"}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{");

        builder.append("\"filterKey\":\"").append(filterKey).append("\",");

        builder.append("\"filterOper\":\"").append(filterOper).append("\",");

        builder.append("\"filterValue\":\"").append(filterValue).append("\"");

        builder.append("}");

        return builder.toString();
    }

}
