/*
 * Stands in for Facebook sign-in (the Facebook Login SDK), a sign-in service not rebuilt here: it answers
 * every sign-in that the service is unavailable.
 */
package socialsignin;

public final class FacebookSignIn {

    /** Signs in with Facebook; returns the service's answer. */
    public static String signIn() {
        return "Facebook sign-in is not available here.";
    }
}
