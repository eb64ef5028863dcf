package uihandler;

import com.uc.ark.data.biz.ContentEntity;

import cardkeys.ClickParams;

/**
 * "Not interested" in one item of a card with several; the item's place travels with the click.
 */
public class DislikeItemClickListener extends DislikeButtonClickListener {
    public final ClickParams clickParams;

    public DislikeItemClickListener(BaseUiHandler handler, ContentEntity entity, ClickParams clickParams) {
        super(handler, entity);
        this.clickParams = clickParams;
    }
}
