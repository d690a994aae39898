/*
 * Request body carrying an API key, secret and token plus a list of credentials, with
 * Lombok-generated accessors and constructors.
 */
package co.zw.oldmutual.silica.payload.middleware.request.access_token;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenMidwareRequest {
    private String api_key;
    private String api_secret;
    private String api_token;
    private ArrayList<Credentials> credentials;
}
