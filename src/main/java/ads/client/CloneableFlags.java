/*
 * Two mutable boolean flags; clone() returns an independent copy, and its catch cannot fire
 * because the class implements Cloneable.
 */
package ads.client;

public final class CloneableFlags implements Cloneable {

    public boolean active;

    public boolean enabled;

    @Override
    public final Object clone() {
        try {
            final CloneableFlags copy = (CloneableFlags)super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
