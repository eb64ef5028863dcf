package serializer;

/**
 * Options of JSON serialization. DisableCircularReferenceDetect writes shared objects in full
 * each time instead of as references, so an object graph with a cycle does not end.
 */
public enum SerializerFeature {
    DisableCircularReferenceDetect
}
