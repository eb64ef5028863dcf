package gj;

import com.uc.ark.data.biz.ContentEntity;

/**
 * Decides which parsed feed entities a list takes, and may complete them (for example with their
 * card type).
 */
public interface EntityFilter {
    boolean accept(ContentEntity entity);
}
