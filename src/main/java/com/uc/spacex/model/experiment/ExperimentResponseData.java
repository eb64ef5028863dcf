/*
 * Serializable holder for the list read from the JSON key "experiments", one Experiment per entry.
 */
package com.uc.spacex.model.experiment;

import com.uc.spacex.model.experiment.model.Experiment;

import java.io.Serializable;
import java.util.List;

import jsonfield.JsonKey;

public class ExperimentResponseData implements Serializable {

    @JsonKey(name = "experiments")
    public List<Experiment> experiments;

}
