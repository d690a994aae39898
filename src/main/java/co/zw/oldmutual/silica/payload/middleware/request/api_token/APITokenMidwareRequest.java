/*
 * Request body holding only an API key and secret, with Lombok-generated accessors and
 * constructors.
 */
package co.zw.oldmutual.silica.payload.middleware.request.api_token;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class APITokenMidwareRequest {
    private String api_key;
    private String api_secret;
}
