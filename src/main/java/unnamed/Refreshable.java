package unnamed;

/**
 * A screen that the server's table messages refresh.
 */
public interface Refreshable {

}
