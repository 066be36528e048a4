/*
 * Empty generic class that declares only a type parameter O.
 */
package app.playservices;

public class OptionsHolder<O> {
}
