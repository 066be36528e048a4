package app.functional;

import reflect.ReflectedType;

/**
 * Holds the reflection factory, using the full implementation when it is on the class path.
 */
public class Reflection {

	public static final ReflectionFactory factory; static {
		ReflectionFactory hopefully_factory = null;
		// Any lookup, cast or instantiation failure leaves this null, so the plain
		// ReflectionFactory is used instead.
		try {
			hopefully_factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
		} catch (ClassCastException e) { } catch (ClassNotFoundException e) { 
		} catch (InstantiationException | IllegalAccessException e) {}

		// if it could not be found, just create a default implementation
		factory = hopefully_factory == null ? new ReflectionFactory() : hopefully_factory;
	}

	public static final ReflectedType[] emptyArray = new ReflectedType[0];
}
