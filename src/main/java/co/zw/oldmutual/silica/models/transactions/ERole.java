/*
 * Lists three user roles, each named with a ROLE_ prefix.
 */
package co.zw.oldmutual.silica.models.transactions;

public enum ERole {
    ROLE_USER,
    ROLE_MODERATOR,
    ROLE_ADMIN
}
