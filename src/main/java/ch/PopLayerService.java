package ch;

import android.os.Bundle;

/**
 * The host's pop layer: shows the layer that the bundle's "uri" names, with the bundle's other
 * values. The host registers it with the component manager's service registry.
 */
public interface PopLayerService {
    void show(Bundle bundle);
}
