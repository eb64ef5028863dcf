package imageloader;

/**
 * Addresses of feed images at the size they are shown: the image server takes the size as
 * "size=WxH" and an optional crop zone as "cut".
 */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static String buildUrl(int width, int height, String url, String cutZone) {
        if (url == null || url.isEmpty() || width <= 0 || height <= 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') >= 0 ? '&' : '?')
                .append("size=").append(width).append('x').append(height);
        if (cutZone != null && !cutZone.isEmpty()) {
            sb.append("&cut=").append(cutZone);
        }
        return sb.toString();
    }
}
