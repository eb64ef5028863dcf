package unetapi;

/**
 * Listener type for the engine's decompression events. The clients accept none (see
 * HttpClientAsync.setDataDecompressEventListener), so it declares nothing to call.
 */
public interface DataDecompressEventListener {
}
