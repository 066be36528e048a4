package codec;

/**
 * Encodes and decodes the app's data.
 */
public interface Codec {
}
