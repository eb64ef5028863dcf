package jsbridge;

/** An object a page calls by name ("UCShellJava"), added to the web view as a script interface. */
public interface JsInterface {
}
