package procmodelimpl;

import switches.SwitchConfig;

/**
 * The share of processes whose process-model data is reported, from the switch
 * "process_model_sample_rate" (0 to 1; 0.01 when unset or invalid).
 */
public class SampleRateProvider implements SwitchConfig.Listener {
    private volatile double rate = 0.01;

    @Override
    public void onSwitchChanged(String key, String value) {
        try {
            double parsed = value != null ? Double.parseDouble(value) : 0.01;
            rate = parsed >= 0 && parsed <= 1 ? parsed : 0.01;
        } catch (NumberFormatException e) {
            rate = 0.01;
        }
    }

    public double getRate() {
        return rate;
    }
}
