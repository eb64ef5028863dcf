package services;

/**
 * The feed's performance statistics, made when the feed has started.
 */
public class PerfStatHolder {
}
