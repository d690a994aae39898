/*
 * Lombok data carrier for one role-and-system entry; every field is a reference type, so each
 * stays null until set, including the boxed system_number.
 */
package co.zw.oldmutual.silica.middleware.requests.accesstoken;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Credential {
    private String role_code;
    private String client_code;
    private String role_name;
    private String system_name;
    private Integer system_number;
}
