package app.chat.core.events;

/**
 * The text typed in the main screen's search field.
 */
public class SearchEvent {
    public final String busca;

    public SearchEvent(String busca) {
        this.busca = busca;
    }
}
