package expodata;

import com.uc.ark.sdk.components.card.model.IFlowItem;

/**
 * One exposure waiting to be reported: the item, its recommendation id, the scene (position) it
 * was seen in and the exposure's id.
 */
public class ExpoRecord {
    public String itemId;
    public String recoId;
    public int position;
    public String expoId;
    public String specialId;
    private IFlowItem mItem;

    public IFlowItem getItem() {
        return mItem;
    }

    public void setItem(IFlowItem item) {
        mItem = item;
    }
}
