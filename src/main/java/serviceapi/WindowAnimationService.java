package serviceapi;

/**
 * The service that the barcode screens ask for before they set their own window transitions;
 * it has nothing the screens call.
 */
public final class WindowAnimationService {
}
