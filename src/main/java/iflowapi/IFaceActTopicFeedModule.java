package iflowapi;

/**
 * A part of the news feed that the browser shows in one of its own screens.
 */
public interface IFaceActTopicFeedModule {
}
