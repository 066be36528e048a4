package storage;

/**
 * Where the app keeps its data.
 */
public class StorageBackend {
}
