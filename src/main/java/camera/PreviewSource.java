package camera;

/**
 * A camera preview whose frames are decoded; the viewfinder draws over it.
 */
public interface PreviewSource {
    /** Hears each preview frame, in NV21. */
    interface FrameListener {
        void onFrame(byte[] data, int width, int height);
    }
}
