package app.functional;

import checks.Checks;
import functions.NullaryFunction;
import functions.UnaryFunction;
import text.MessageBuilder;

/**
 * Checked casts of function objects to a function type of a given arity.
 */
public class FunctionCasts {
    /**
     * Returns {@code function} if its arity matches {@code arityWithNullable}, otherwise throws
     * a {@link ClassCastException}. Objects of unknown kind count as two-parameter functions, and
     * null passes for any arity.
     */
    public static Object checkCast(Object function, int arityWithNullable) {
        boolean cast;
        // This is checked first, so an object that is both Arity and a NullaryFunction or
        // UnaryFunction is judged by getArity alone.
        if (function instanceof Arity) {
            cast = ((Arity<?>) function).getArity() == arityWithNullable;
        } else if (function instanceof NullaryFunction){
            cast = arityWithNullable == 0;
        } else if (function instanceof UnaryFunction) {
            cast = arityWithNullable == 1;
        } else {
            // Any other object passes only for arity 2. For example, a plain Object passes
            // checkCast(o, 2) and fails checkCast(o, 3).
            cast = arityWithNullable == 2;
        }

        if (cast || function == null) {
            return function;
        }
		// For arity 3 the expected type names Function3.
		String expectedType = "kotlin.jvm.functions.Function" + arityWithNullable;
		String message = MessageBuilder.build(
			function.getClass().getName(), " cannot be cast to ", expectedType
		);
		ClassCastException exception = new ClassCastException(message);
		Checks.cleanStackTrace(exception, FunctionCasts.class.getName());
		throw exception;
    }
}
