/* Stand-in for Firebase Realtime Database (not served by any registry): an error of a database operation. */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * A plain Exception here; the library returns DatabaseException.
     */
    public Exception toException() {
        return new Exception(message);
    }
}
