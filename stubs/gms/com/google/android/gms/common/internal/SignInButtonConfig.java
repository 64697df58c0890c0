/* Stand-in for Play services' SignInButtonConfig (in neither play-services-basement 17.5.0 nor
   play-services-base 17.5.0): only named as the config argument of
   common.connection.SignInButtonCreator. */
package com.google.android.gms.common.internal;

public final class SignInButtonConfig {
}
