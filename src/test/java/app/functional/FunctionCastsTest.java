/*
 * Checks FunctionCasts.checkCast against arities, that a failed cast drops its own stack frames,
 * and how AbstractLambda.toString renders its function type.
 */
package app.functional;

import static org.junit.Assert.*;

import functions.NullaryFunction;
import functions.UnaryFunction;
import org.junit.Test;

public class FunctionCastsTest {
    /**
     * Its arity is chosen per instance while it still implements UnaryFunction, so the test can
     * set the two apart.
     */
    static class Lambda extends AbstractLambda<String> implements UnaryFunction<String> {
        Lambda(int arity) {
            super(arity);
        }
    }

    @Test
    public void checkCastPassesMatchingArity() {
        Object lambda = new Lambda(2), none = new NullaryFunction<Object>() {},
            one = new UnaryFunction<Object>() {}, other = new Object();
        // getArity decides before the UnaryFunction check.
        assertSame(lambda, FunctionCasts.checkCast(lambda, 2));
        assertSame(none, FunctionCasts.checkCast(none, 0));
        assertSame(one, FunctionCasts.checkCast(one, 1));
        // A plain Object that implements no function interface is still returned for arity 2.
        assertSame(other, FunctionCasts.checkCast(other, 2));
    }

    @Test
    public void checkCastFailsOtherArity() {
        ClassCastException e = assertThrows(ClassCastException.class, () -> FunctionCasts.checkCast(new Object(), 3));
        // The message names the target function type built from the arity, here Function3.
        assertEquals("java.lang.Object cannot be cast to kotlin.jvm.functions.Function3", e.getMessage());
        // The FunctionCasts frames are gone, so the trace starts in this test.
        assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void lambdaToStringNamesItsFunctionType() {
        // The generic interface renders as "functions.UnaryFunction<java.lang.String>", and the
        // "functions." prefix is cut off.
        assertEquals("UnaryFunction<java.lang.String>", new Lambda(1).toString());
        // An anonymous subclass declares no generic interface, so toString falls back to the class
        // name.
        AbstractLambda<?> bare = new AbstractLambda<Object>(0) {};
        assertEquals(bare.getClass().getName(), bare.toString());
    }
}
