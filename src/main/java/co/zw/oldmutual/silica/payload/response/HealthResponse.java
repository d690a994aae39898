/*
 * Wraps a single health text in a response object with Lombok-generated accessors.
 */
package co.zw.oldmutual.silica.payload.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class HealthResponse {

    private String health;

}
