/*
 * Holds a middleware reply on access-token updates: a Boolean flag, an update count and a list of
 * Credentials, with Lombok-generated accessors and constructors.
 */
package co.zw.oldmutual.silica.payload.middleware.response.access_token;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccessTokenMidwareResponse {
    private Boolean isUpdated;
    private Integer totalCredentialsUpdated;
    private ArrayList<Credentials> credentials;
}
