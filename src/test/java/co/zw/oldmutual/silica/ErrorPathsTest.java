/*
 * Drives the application's endpoints with bad input and checks the HTTP status each one answers.
 * It also checks that a refused investment or withdrawal adds no database row. It relies on the
 * accounts and middleware data that MiddlewareTestBase resets before each test.
 */
package co.zw.oldmutual.silica;

import static org.assertj.core.api.Assertions.assertThat;

import co.zw.oldmutual.silica.repository.transactions.InvestmentsRepository;
import co.zw.oldmutual.silica.repository.transactions.WithdrawalRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/** What the endpoints answer when the account, the investor or the amount is wrong. */
class ErrorPathsTest extends MiddlewareTestBase {

    @Autowired
    InvestmentsRepository investments;

    @Autowired
    WithdrawalRepository withdrawals;

    @Test
    void anAccountNotInTheTableIsNotFound() throws Exception {
        // Not one of the four accounts MiddlewareTestBase saves, so every endpoint below, whatever
        // its method or body, is expected to answer 404.
        String unknown = "20000001";
        post("/funds/alltypes", Map.of("clientAccNumber", unknown), HttpStatus.NOT_FOUND);
        post("/funds/history/", Map.of("fundNumber", 1, "clientAccountNumber", unknown), HttpStatus.NOT_FOUND);
        post("/funds/sources", Map.of("clientAccNumber", unknown), HttpStatus.NOT_FOUND);
        post("/bank-details/" + unknown, null, HttpStatus.NOT_FOUND);
        call(HttpMethod.PUT, "/bank-details/edit/" + unknown, Map.of("bankDetailNo", 7001), HttpStatus.NOT_FOUND);
        post("/portfolio/view/" + unknown, null, HttpStatus.NOT_FOUND);
        post("/investment/viewaccount/" + unknown, null, HttpStatus.NOT_FOUND);
        post("/investment/invest", Map.of("clientAccountNumber", unknown, "amount", 10, "sourceOfFunds", "Salary"), HttpStatus.NOT_FOUND);
        post("/investment/top-up/deposit", Map.of("clientAccountNumber", unknown, "amount", 10, "sourceOfFunds", "Salary"), HttpStatus.NOT_FOUND);
        post("/investment/withdraw", Map.of("clientAccountNumber", unknown, "amount", 10), HttpStatus.NOT_FOUND);
        // The switch takes the unknown account as a number, as the source, with a known account as
        // the destination.
        post("/investment/switch", Map.of("sourceClientAccountNumber", 20000001, "amount", 10, "destinationClientAccountNumber", 10004602), HttpStatus.NOT_FOUND);
    }

    @Test
    void anInvestorTheMiddlewareDoesNotKnowIsRefused() throws Exception {
        // Counted before and after, so the refused investment must leave the investments table
        // unchanged.
        long recorded = investments.count();
        // Unlike 20000001, this account is in the table, under investor number 999; the views
        // answer 404 and the investment answers 500.
        post("/portfolio/view/" + UNKNOWN_INVESTOR_ACCOUNT, null, HttpStatus.NOT_FOUND);
        post("/bank-details/" + UNKNOWN_INVESTOR_ACCOUNT, null, HttpStatus.NOT_FOUND);
        post("/investment/invest", Map.of("clientAccountNumber", UNKNOWN_INVESTOR_ACCOUNT, "amount", 10, "sourceOfFunds", "Salary"), HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(investments.count()).isEqualTo(recorded);
    }

    @Test
    void aWithdrawalLargerThanTheHoldingIsRefusedAndSavesNothing() throws Exception {
        long recorded = withdrawals.count();
        // One more than the 5000 held: refused with 404, no withdrawal row is added, and the value
        // read back is still 5000.
        post("/investment/withdraw", Map.of("clientAccountNumber", INVESTOR_ACCOUNT, "amount", 5001), HttpStatus.NOT_FOUND);
        assertThat(withdrawals.count()).isEqualTo(recorded);
        assertThat(marketValue(INVESTOR_ACCOUNT)).isEqualTo(5000.0);
    }
}
