/*
 * Reports whether credentials were updated, how many, and the credential list itself; Lombok
 * generates accessors, equality, toString and both constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.accesstoken;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccessTokenResponse {
	private Boolean isUpdated;
	private Integer totalCredentialsUpdated;
	private ArrayList<Credential> credentials;
}
