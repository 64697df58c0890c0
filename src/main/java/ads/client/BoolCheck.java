/*
 * Single-method contract that answers, as a boolean, whether something is allowed.
 */
package ads.client;

public interface BoolCheck {
  public abstract boolean isAllowed();
}
