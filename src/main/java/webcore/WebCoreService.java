package webcore;

/** Gets the web core ready before a web view shows a page: prepare, then apply its settings. */
public interface WebCoreService {
    void prepare();

    void apply();
}
