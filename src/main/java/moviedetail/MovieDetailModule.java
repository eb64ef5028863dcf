package moviedetail;

import android.content.Context;

import iflowapi.IMovieDetailModule;

/**
 * The detail page of one film.
 */
public class MovieDetailModule implements IMovieDetailModule {
    private final Context context;

    public MovieDetailModule(Context context) {
        this.context = context;
    }
}
