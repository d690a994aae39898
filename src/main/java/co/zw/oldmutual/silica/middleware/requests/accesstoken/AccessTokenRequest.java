/*
 * Lombok data carrier holding API key, secret and token strings plus a list of Credential entries,
 * with generated accessors and constructors.
 */
package co.zw.oldmutual.silica.middleware.requests.accesstoken;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenRequest {
    private String api_key;
    private String api_secret;
    private String api_token;
    private ArrayList<Credential> credentials;
}
