/*
 * Starts the Spring Boot application with Swagger 2 documentation and scheduled tasks enabled,
 * then sets up log4j and logs a start message.
 */
package co.zw.oldmutual.silica;

import org.apache.log4j.BasicConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SpringBootApplication
@EnableSwagger2
@EnableScheduling
@Configuration
public class SilicaApplication {

    private static final Logger log = LoggerFactory.getLogger(SilicaApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(SilicaApplication.class, args);
        // This runs only after SpringApplication.run returns, so log4j's basic console setup is
        // added once the context has already started.
        BasicConfigurator.configure();
        log.info("Silica Application Started");
    }
}
