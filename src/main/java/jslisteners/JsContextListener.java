package jslisteners;

/** Hears changes of the pages' JS context. */
public interface JsContextListener {
}
