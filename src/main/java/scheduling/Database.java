package scheduling;

/**
 * The app's database.
 */
public class Database {
}
