package topics;

import android.content.Context;

import iflowapi.IFaceActTopicsModule;

/**
 * The topic list of the face-act page.
 */
public class FaceActTopicsModule implements IFaceActTopicsModule {
    private final Context context;

    public FaceActTopicsModule(Context context) {
        this.context = context;
    }
}
