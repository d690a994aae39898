/*
 * Before each test it reloads the middleware's data, saves four client accounts and waits for
 * TokenManager's API token. Subclasses then call endpoints through call, post and marketValue,
 * which check the status and return the parsed JSON.
 */
package co.zw.oldmutual.silica;

import static org.assertj.core.api.Assertions.assertThat;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;
import co.zw.oldmutual.silica.util.TokenManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ActiveProfiles;

import silica.middleware.SilicaMiddlewareStub;

/**
 * Starts the application on a random port (H2 in place of MariaDB) against the middleware stand-in of stubs/,
 * which is started before the application so that TokenManager's first refresh finds it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("test")
abstract class MiddlewareTestBase {

    /**
     * Investor 381890962 owns this account and SECOND_ACCOUNT, 381890963 owns
     * OTHER_INVESTOR_ACCOUNT, and 999 owns UNKNOWN_INVESTOR_ACCOUNT, as saved below.
     */
    static final String INVESTOR_ACCOUNT = "10004601";
    static final String SECOND_ACCOUNT = "10004602";
    static final String OTHER_INVESTOR_ACCOUNT = "10004701";
    static final String UNKNOWN_INVESTOR_ACCOUNT = "10009999";

    /**
     * Static and created only when null, so one server on one port serves every test class that
     * shares this JVM.
     */
    static SilicaMiddlewareStub middleware;

    final ObjectMapper json = new ObjectMapper();

    @Autowired
    TestRestTemplate http;

    @Autowired
    InternalSilicaAccoutRepository accounts;

    @BeforeAll
    static void startMiddleware() throws Exception {
        if (middleware == null) {
            // The port comes from the configured middleware URL, so the application's calls land
            // on this server.
            int port = URI.create(ApiConfig.getBaseUrl("fnz.api.url")).getPort();
            middleware = SilicaMiddlewareStub.start(port, Paths.get("stubs/silica-middleware.json"));
        }
    }

    @BeforeEach
    void freshMiddlewareAndAccounts() throws Exception {
        // Rereads the data file, undoing the values and entries that the previous test's
        // transactions changed.
        middleware.load();
        accounts.saveAll(List.of(
                new InternalSilicaAccountModel("381890962", INVESTOR_ACCOUNT, "Tariro Moyo", "+263771000001", "tariro@example.com"),
                new InternalSilicaAccountModel("381890962", SECOND_ACCOUNT, "Tariro Moyo", "+263771000001", "tariro@example.com"),
                new InternalSilicaAccountModel("381890963", OTHER_INVESTOR_ACCOUNT, "Farai Ncube", "+263771000002", "farai@example.com"),
                new InternalSilicaAccountModel("999", UNKNOWN_INVESTOR_ACCOUNT, "Nobody Known", "+263771000009", "nobody@example.com")));
        // Waits up to 200 × 50 ms = 10 s for the first scheduled refresh to fill in api_token.
        for (int i = 0; i < 200 && !TokenManager.headers.containsKey("api_token"); i++) {
            Thread.sleep(50);
        }
        assertThat(TokenManager.headers.getFirst("api_token")).isNotBlank();
    }

    JsonNode call(HttpMethod method, String path, Object body, HttpStatus expected) throws Exception {
        ResponseEntity<String> response = http.exchange(path, method, new HttpEntity<>(body), String.class);
        assertThat(response.getStatusCode()).as(method + " " + path).isEqualTo(expected);
        // An empty body gives null rather than a parse error, for answers that carry no JSON.
        return response.getBody() == null ? null : json.readTree(response.getBody());
    }

    JsonNode post(String path, Object body, HttpStatus expected) throws Exception {
        return call(HttpMethod.POST, path, body, expected);
    }

    double marketValue(String clientAccountNumber) throws Exception {
        // If the answer has no first client account, at() yields a missing node and asDouble()
        // gives 0.0.
        return post("/portfolio/view/" + clientAccountNumber, null, HttpStatus.OK).at("/clientAccounts/0/marketValue").asDouble();
    }
}
