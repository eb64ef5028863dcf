package iflowapi;

/**
 * The browser's list data that the user-center part of the feed shows.
 */
public interface IUserCenterListData {
}
