package city;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.sdk.components.location.UcLocation;
import com.uc.ark.sdk.components.location.model.CityChannelModel;

import citylocation.CityChannelListener;
import httpclient.HttpRequester;
import locationcache.LocationCache;
import q30.StringUtils2;

/**
 * Names the city channel after the city of the last known location: the model takes the city,
 * its name becomes the stored city channel title, and the listener updates the city tab. (The
 * feed has no setting for a city server, so the name is not asked of one.)
 */
public class CityChannelRequest {
    /** The setting that holds the city channel's title. */
    public static final String CITY_TITLE_KEY = "ABFEBA5562A7547B5A4E35C962C07EEC";
    private final CityChannelListener listener;
    private final CityChannelModel model;

    public CityChannelRequest(HttpRequester httpClient, CityChannelListener listener, CityChannelModel model) {
        this.listener = listener;
        this.model = model;
    }

    public void request(long channelId, String lang, String locale) {
        UcLocation location = LocationCache.getLastLocation();
        if (model == null || !model.isCityChannel(channelId) || location == null || StringUtils2.isEmpty(location.getCity())) {
            return;
        }
        model.cityInfo = location;
        ArkSettingFlags.setString(CITY_TITLE_KEY, location.getCity(), false);
        listener.updateLocationChannel();
    }
}
