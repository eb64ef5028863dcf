package appinit;

import java.util.List;
import java.util.Random;

/**
 * What the sampling sink samples with: the rules, the index of a rule fixed for all events
 * (-1: the first rule whose category matches the event), and the random source.
 */
public class SamplingConfig {
    public List<SamplingRules.Rule> rules;
    public int index = -1;
    public Random random;
}
