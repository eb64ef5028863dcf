package base;

/**
 * Root of the ad controllers; the contract lives in the interfaces they implement.
 */
public abstract class BaseAdController {
}
