package json;

/**
 * An object that stands for itself in JSON: convert2JsonObj gives what is serialized in its
 * place.
 */
public interface JsonConvertible {
    Object convert2JsonObj();
}
