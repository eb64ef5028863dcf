package navigation;

/** The host's navigation: opens addresses (such as market:// links) that the reader does not show itself. */
public interface NavigationService {
    NavigationParams navigate(NavigationParams params);

    boolean tryNavigate(NavigationParams params);
}
