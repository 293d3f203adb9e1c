/*
 * Stands in for sign-in with a cable operator (the operator's identity provider), a sign-in service not
 * rebuilt here: it answers every sign-in that the service is unavailable.
 */
package socialsignin;

public final class CableOperatorSignIn {

    /** Signs in with the cable operator; returns the service's answer. */
    public static String signIn() {
        return "Cable operator sign-in is not available here.";
    }
}
