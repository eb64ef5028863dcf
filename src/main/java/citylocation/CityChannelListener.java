package citylocation;

/**
 * Hears that the city of the city channel is known or changed.
 */
public interface CityChannelListener {
    void updateLocationChannel();
}
