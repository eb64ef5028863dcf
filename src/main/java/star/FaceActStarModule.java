package star;

import android.content.Context;

import iflowapi.IFaceActStarModule;

/**
 * The star list of the face-act page.
 */
public class FaceActStarModule implements IFaceActStarModule {
    private final Context context;

    public FaceActStarModule(Context context) {
        this.context = context;
    }
}
