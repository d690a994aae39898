/*
 * Holds one entry of the credentials list in AccessTokenMidwareResponse: an access token plus
 * client, role and system fields, all strings.
 */
package co.zw.oldmutual.silica.payload.middleware.response.access_token;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Credentials {

    /**
     * Lombok builds accessors from these snake_case names as written, for example getAccess_token.
     */
    private String access_token;
    private String client_code;
    private String role_code;
    private String role_name;
    private String system_name;
    private String system_number;

}
