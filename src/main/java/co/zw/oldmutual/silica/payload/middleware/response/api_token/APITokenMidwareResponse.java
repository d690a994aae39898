/*
 * Holds a middleware API-token reply: token, client, key, expiry, timeout, creation date and
 * system username, with Lombok accessors and constructors.
 */
package co.zw.oldmutual.silica.payload.middleware.response.api_token;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class APITokenMidwareResponse {

    private String api_token;
    private String client;
    private String api_key;
    /**
     * Expiry and datecreated are plain strings, so no date format is checked here.
     */
    private String expiry;
    private Integer timeout;
    private String datecreated;
    private String system_username;

}
