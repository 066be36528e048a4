package app.functional;

import java.io.Serializable;

/**
 * Base class for lambda objects with a fixed arity. {@code toString} renders the lambda
 * through the reflection factory.
 */
public abstract class AbstractLambda<R> implements Arity<R>, Serializable {
    /**
     * Set once in the constructor and returned unchanged by getArity.
     */
    public final int arity;

    public AbstractLambda(int arity) {
        this.arity = arity;
    }

	@Override
	public int getArity() {
		return this.arity;
	}

	@Override
	public String toString() {
		// The text depends on which factory Reflection picked when it was loaded.
		return Reflection.factory.renderLambdaToString(this);
	}
}
