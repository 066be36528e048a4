// Stand-in for outside code (Google Play services), written for this project.
package q3;

/**
 * A feature of the services, known by its name.
 */
public class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
