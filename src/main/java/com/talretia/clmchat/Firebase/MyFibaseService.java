/*
 * Firebase messaging service subclass that overrides none of its callbacks.
 */
package com.talretia.clmchat.Firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFibaseService extends FirebaseMessagingService {
}
