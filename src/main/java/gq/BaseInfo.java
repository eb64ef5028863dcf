package gq;

import com.uc.business.cms.KeepAll;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the CMS data beans: the items of one CMS resource, of the bean's item type.
 */
@KeepAll
public class BaseInfo<T> {
    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
