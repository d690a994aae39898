/*
 * Code and message pair for a response; Lombok generates getters, setters, equals, hashCode and
 * toString.
 */
package co.zw.oldmutual.silica.middleware.responses.createredemption;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseMessage {
    private String code;
    private String message;
}
