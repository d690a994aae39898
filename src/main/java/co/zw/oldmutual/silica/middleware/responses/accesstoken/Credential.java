/*
 * Holds one access token with its role, client and system details; Lombok generates accessors
 * named from the snake_case fields, plus equality and both constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.accesstoken;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Credential {
	private String access_token;
	private String role_code;
	private String client_code;
	private String role_name;
	private String system_name;
	private Integer system_number;
}
