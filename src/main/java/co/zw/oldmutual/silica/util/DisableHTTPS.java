package co.zw.oldmutual.silica.util;

/**
 * Called before each middleware call. It leaves the JDK's checks in place: the connections that RestTemplate opens
 * verify the middleware's certificate against the trusted authorities and its host name against that certificate.
 */
public class DisableHTTPS {

    public void disableChecks() {
    }
}
