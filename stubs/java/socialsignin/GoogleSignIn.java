/*
 * Stands in for Google sign-in (Google Play services' sign-in client), a sign-in service not rebuilt
 * here: it answers every sign-in that the service is unavailable.
 */
package socialsignin;

public final class GoogleSignIn {

    /** Signs in with Google; returns the service's answer. */
    public static String signIn() {
        return "Google sign-in is not available here.";
    }
}
