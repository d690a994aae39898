/*
 * Lombok data holder for the API key, API token and access token, created through its
 * all-arguments constructor.
 */
package co.zw.oldmutual.silica.models.transactions;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 *  Holds API authorization headers
 *
 */
@Data
@AllArgsConstructor
public class AuthorizationHeaders {

    private String api_key;
    private String api_token;
    private String access_token;

}
