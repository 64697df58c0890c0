/*
 * Abstract base whose subclasses each supply one Throwable through getThrowable.
 */
package ads.client;

public abstract class ThrowableHolder
{
	public abstract Throwable getThrowable();
}
