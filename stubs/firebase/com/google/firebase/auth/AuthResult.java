/* Stand-in for Firebase Authentication (not served by any registry): the result type of a sign-in; the app reads nothing from it. */
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
