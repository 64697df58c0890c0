/* Stand-in for the Play services measurement service internals (not rebuilt): the result of one audience filter evaluation; a null value means "not evaluated". */
package app.analytics;

public class FilterResult {
    public Boolean filterValue;
    public Boolean flagValue;
    public Long timestamp;
    public Long listTimestamp;

    public int index() {
        return 0;
    }

    public boolean isReset() {
        return false;
    }

    public boolean isListReset() {
        return false;
    }
}
