package app.functional;

import java.lang.reflect.Type;

/**
 * Plain factory, used when no fuller one is on the class path.
 */
public class ReflectionFactory {
    /**
     * Package prefix left out of the rendered type.
     */
    public static final String PREFIX = "functions.";

    /**
     * Renders the first generic interface the lambda's class declares, without PREFIX, e.g.
     * "UnaryFunction<java.lang.String>"; the class name if it declares none.
     */
    public String renderLambdaToString(AbstractLambda<?> lambda) {
        Type[] types = lambda.getClass().getGenericInterfaces();
        String text = types.length == 0 ? lambda.getClass().getName() : types[0].getTypeName();
        return text.startsWith(PREFIX) ? text.substring(PREFIX.length()) : text;
    }
}
