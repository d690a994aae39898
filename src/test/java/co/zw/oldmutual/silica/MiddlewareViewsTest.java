/*
 * Checks the views the application builds from middleware data: funds, sources of funds,
 * portfolio, account view and bank details. The expected values come from the middleware's data
 * file as loaded before each test. One test sends concurrent requests for two investors. Another
 * checks that a middleware call leaves the JVM's default host name verifier still rejecting a bare
 * host name.
 */
package co.zw.oldmutual.silica;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/** What the client sees, as the middleware holds it. */
class MiddlewareViewsTest extends MiddlewareTestBase {

    @Test
    void allFundsAreTheFundsOfAccountGroupGenz() throws Exception {
        JsonNode funds = post("/funds/alltypes", Map.of("clientAccNumber", INVESTOR_ACCOUNT), HttpStatus.OK).get("funds");
        // Exactly these two names, in this order, both in account group GENZ.
        assertThat(funds.findValuesAsText("fundName")).containsExactly("Money Market Fund", "Equity Fund");
        assertThat(funds.findValuesAsText("accountGroupId")).containsOnly("GENZ");
    }

    @Test
    void sourcesOfFundsAreTheMiddlewaresLookups() throws Exception {
        JsonNode lookups = post("/funds/sources", Map.of("clientAccNumber", INVESTOR_ACCOUNT), HttpStatus.OK).get("lookups");
        assertThat(lookups.findValuesAsText("description")).containsExactly("Salary", "Savings", "Inheritance");
    }

    @Test
    void portfolioIsThatOfTheClientAccountAsked() throws Exception {
        JsonNode first = post("/portfolio/view/" + INVESTOR_ACCOUNT, null, HttpStatus.OK).at("/clientAccounts/0");
        assertThat(first.get("clientAccountNumber").asText()).isEqualTo(INVESTOR_ACCOUNT);
        assertThat(first.at("/fund/fundName").asText()).isEqualTo("Money Market Fund");
        assertThat(first.get("marketValue").asDouble()).isEqualTo(5000.0);

        JsonNode second = post("/portfolio/view/" + SECOND_ACCOUNT, null, HttpStatus.OK).at("/clientAccounts/0");
        assertThat(second.at("/fund/fundName").asText()).isEqualTo("Equity Fund");
        // 800 * 2.5 = 2000.0, the same value viewaccount reports below.
        assertThat(second.get("marketValue").asDouble()).isEqualTo(800 * 2.5);
        assertThat(second.get("ccyRate").asDouble()).isEqualTo(26.75);
    }

    @Test
    void twoInvestorsViewingAtOnceEachSeeTheirOwnPortfolio() throws Exception {
        // 40 views on four threads, alternating between the two investors: even indexes ask for
        // INVESTOR_ACCOUNT, odd ones for OTHER_INVESTOR_ACCOUNT.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<JsonNode>> views = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            String account = i % 2 == 0 ? INVESTOR_ACCOUNT : OTHER_INVESTOR_ACCOUNT;
            views.add(pool.submit(() -> post("/portfolio/view/" + account, null, HttpStatus.OK).at("/clientAccounts/0/clientAccountNumber")));
        }
        for (int i = 0; i < views.size(); i++) {
            // Each answer is matched to the account its index asked for, so a view answered with
            // the other investor's account fails here.
            assertThat(views.get(i).get().asText()).isEqualTo(i % 2 == 0 ? INVESTOR_ACCOUNT : OTHER_INVESTOR_ACCOUNT);
        }
        pool.shutdown();
    }

    @Test
    void callingTheMiddlewareLeavesHostNameChecksOn() throws Exception {
        // Any middleware call will do; the check that follows is on the JVM-wide default, not on
        // this request.
        post("/funds/sources", Map.of("clientAccNumber", INVESTOR_ACCOUNT), HttpStatus.OK);
        // The default verifier must still refuse a host name given with no SSL session.
        assertThat(HttpsURLConnection.getDefaultHostnameVerifier().verify("middleware.example", null)).isFalse();
    }

    @Test
    void viewAccountAnswersTheClientAccountAsked() throws Exception {
        JsonNode first = post("/investment/viewaccount/" + INVESTOR_ACCOUNT, null, HttpStatus.OK);
        assertThat(first.get("clientAccountNumber").asText()).isEqualTo(INVESTOR_ACCOUNT);
        assertThat(first.at("/fund/fundName").asText()).isEqualTo("Money Market Fund");
        assertThat(first.get("marketValue").asDouble()).isEqualTo(5000.0);

        JsonNode second = post("/investment/viewaccount/" + SECOND_ACCOUNT, null, HttpStatus.OK);
        assertThat(second.get("clientAccountNumber").asText()).isEqualTo(SECOND_ACCOUNT);
        assertThat(second.at("/fund/fundName").asText()).isEqualTo("Equity Fund");
        // Matches the portfolio view of SECOND_ACCOUNT, 800 * 2.5.
        assertThat(second.get("marketValue").asDouble()).isEqualTo(2000.0);
    }

    @Test
    void editedBankDetailsShowInTheNextView() throws Exception {
        JsonNode before = post("/bank-details/" + INVESTOR_ACCOUNT, null, HttpStatus.OK);
        assertThat(before.findValuesAsText("accountNumber")).containsExactly("1002345678");

        // Bank detail 7001 is the one the test then reads back with the new account number, branch
        // code and account type.
        Map<String, Object> edit = Map.of("bankDetailNo", 7001, "accountHolderName", "Tariro Moyo", "accountNumber", "4455667788",
                "accountType", "Current", "allowEtrade", true, "bankNumber", 31, "purposeTypes", List.of(1), "branchCode", "3101");
        // A PUT, answered 200 with hasError false when the detail exists.
        JsonNode answer = call(HttpMethod.PUT, "/bank-details/edit/" + INVESTOR_ACCOUNT, edit, HttpStatus.OK);
        assertThat(answer.get("hasError").asBoolean()).isFalse();

        // The view holds one bank detail, so element 0 is the edited one.
        JsonNode after = post("/bank-details/" + INVESTOR_ACCOUNT, null, HttpStatus.OK).get(0);
        assertThat(after.get("accountNumber").asText()).isEqualTo("4455667788");
        assertThat(after.get("branchCode").asText()).isEqualTo("3101");
        assertThat(after.get("accountType").asText()).isEqualTo("Current");
    }

    @Test
    void editingAnUnknownBankDetailAnswersTheFailure() throws Exception {
        // Detail number 1 does not belong to this investor: still HTTP 200, with the failure shown
        // in hasError and failureReasons.
        JsonNode answer = call(HttpMethod.PUT, "/bank-details/edit/" + INVESTOR_ACCOUNT, Map.of("bankDetailNo", 1, "accountNumber", "1"), HttpStatus.OK);
        assertThat(answer.get("hasError").asBoolean()).isTrue();
        assertThat(answer.get("failureReasons").get(0).asText()).contains("1");
        // The failed edit left the stored account number unchanged.
        assertThat(post("/bank-details/" + INVESTOR_ACCOUNT, null, HttpStatus.OK).findValuesAsText("accountNumber")).containsExactly("1002345678");
    }
}
