package smarturl;

/**
 * The page of a suggested address.
 */
public class UrlItemData {
    public String url;
}
