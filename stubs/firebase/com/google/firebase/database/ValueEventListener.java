/* Stand-in for Firebase Realtime Database (not served by any registry): callback for the value of one node. */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
