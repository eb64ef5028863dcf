package request;

import android.content.Intent;

import com.uc.channelsdk.base.business.ProtocolField;

/**
 * One request that the dynamic channel module hands to the channel SDK: the intent the app was
 * opened with, which starts the activation session, and the install attribution that the host
 * has found, which the attribution request carries.
 */
public class ActivationRequest {
    public Intent intent;
    public ProtocolField.AdjustInfo adjustInfo;
}
