/*
 * Mutable pair of a text label and an integer index, with no behaviour.
 */
package app.glide;

public class ItemHolder {
    public String label;

    public int index;
}
