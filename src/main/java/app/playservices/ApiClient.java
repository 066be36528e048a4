package app.playservices;

/**
 * A client of an API; bounds the type parameter of ApiResultBuilder.
 */
public interface ApiClient {
}
