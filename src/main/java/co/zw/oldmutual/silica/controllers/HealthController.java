/*
 * Serves a liveness check at /health and a /health/test endpoint that returns whatever the
 * injected TestService's find produces. The health response is built with a fixed UP status and
 * checks no database or downstream service.
 */
package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.httpservices.TestService;
import co.zw.oldmutual.silica.payload.response.HealthResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/health")
public class HealthController {

    @Autowired
    TestService testService;

    @GetMapping("")
    public ResponseEntity<HealthResponse> health() {
        try {

            HealthResponse health = new HealthResponse("UP");

            return new ResponseEntity<>(health, HttpStatus.OK);

        } catch (Exception e) {
            // Only the HealthResponse construction sits in the try block, so this 404 path is
            // reached only if that constructor throws.
            return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
        }

    }

    @GetMapping("/test")
    public List test() {

        return testService.find();
    }

}
