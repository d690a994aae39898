/*
 * A Spring bean with no fields or methods; component scanning only registers it.
 */
package co.zw.oldmutual.silica.util;

import org.springframework.stereotype.Component;

@Component
public class Authorizer {
}
