package jscontext;

/** Settings the host gives the pages' JS context. */
public interface JsContextConfig {
}
