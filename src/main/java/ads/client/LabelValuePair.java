package ads.client;

/**
 * Plain mutable holder; both fields may be null.
 */
public final class LabelValuePair {
    public String label;
    public String value;
}
